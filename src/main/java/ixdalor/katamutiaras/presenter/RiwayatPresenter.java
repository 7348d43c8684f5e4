/*
 * Shows a stored history list and builds share text for one entry, passing work between a view and
 * a repository. initSubscriber must run before the other calls. It creates the disposable
 * container, or recreates it if disposed, creates the repository if needed and starts its DAO
 * subscriptions. hentikanSubscriber stops both. Loading and deleting go to the repository, which
 * hands results back through setelTampilanList. Share text is built off the main thread, kept in a
 * field, then passed to the view.
 */
package ixdalor.katamutiaras.presenter;

import android.content.Context;

import ixdalor.katamutiaras.R;
import ixdalor.katamutiaras.contractview.RiwayatContract;
import ixdalor.katamutiaras.databases.models.DbRiwayat;
import ixdalor.katamutiaras.databases.repo.RepoRiwayat;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RiwayatPresenter implements RiwayatContract.Presenter
{

	private Context mContext;
	private RiwayatContract.View mView;
	private RepoRiwayat mRepoRiwayat;
	private List<DbRiwayat> mDbRiwayatList;
	private CompositeDisposable mCompositeDisposable;
	/**
	 * Holds the last built share text and is reset to empty when building fails.
	 */
	private String mStringKataBagikan = "";

	public RiwayatPresenter(Context context, RiwayatContract.View view)
	{
		this.mContext = context;
		this.mView = view;
	}

	@Override
	public void initSubscriber()
	{

		// A disposed CompositeDisposable disposes anything added to it later, so it is replaced
		// after a stop to let sharing work again.
		if (mCompositeDisposable == null)
			mCompositeDisposable = new CompositeDisposable();
		else
			if (mCompositeDisposable.isDisposed())
				mCompositeDisposable = new CompositeDisposable();


		// The repository is kept across restarts, and only its DAO subscription is started again.
		if (mRepoRiwayat == null)
			mRepoRiwayat = new RepoRiwayat(mContext, this);
		mRepoRiwayat.initDaoSubscriber();
	}

	@Override
	public void hentikanSubscriber()
	{
		mRepoRiwayat.hentikanSubscriberDao();
		// Both fields are set only in initSubscriber, so calling this first would hit null.
		mCompositeDisposable.dispose();
	}

	@Override
	public void ambilDataQuote()
	{
		mRepoRiwayat.ambilDataQuoteList();
	}

	@Override
	public void setelTampilanList(List<DbRiwayat> dbRiwayatList)
	{
		this.mDbRiwayatList = dbRiwayatList;
		mView.setelTampilanList(mDbRiwayatList);
	}

	@Override
	public void hapusDataQuoteSatu(DbRiwayat dbRiwayat)
	{
		mRepoRiwayat.hapusDataQuoteSatu(dbRiwayat);
	}

	@Override
	public void hapusSemuaDataQuote()
	{
		mRepoRiwayat.hapusSemuaDataQuote();
	}

	@Override
	public void susunBagikanData(DbRiwayat dbRiwayat)
	{
		Single<String> stringSingle = Single.just(dbRiwayat)
			.map(new Function<DbRiwayat, String>()
			{
				@Override
				public String apply(@NonNull DbRiwayat dbRiwayat)
					throws Exception
				{
					String stringPenulis = dbRiwayat.getMStringPenulisQuoteJudul();
					String stringIsiQuote = dbRiwayat.getMStringKeteranganQuote();
					String stringLinkQuote = dbRiwayat.getMStringLinkQuote();

					// For example, isi "A", penulis "B" and link "C" give "A\n\nB\n\nC\n\n". A
					// null part appears as "null" through string concatenation.
					String hasilString = stringIsiQuote+"\n\n"+stringPenulis
								+"\n\n"+stringLinkQuote+"\n\n";
					return hasilString;
				}
			});


		mCompositeDisposable.add(
			stringSingle.subscribeOn(Schedulers.single())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(new DisposableSingleObserver<String>()
				{
					@Override
					public void onSuccess(@NonNull String s)
					{
						// This runs on the main thread because of observeOn, so the view can be
						// updated directly.
						mStringKataBagikan = s;
						setelTampilanDataBagikan();
					}

					@Override
					public void onError(@NonNull Throwable e)
					{
						e.printStackTrace();
						tampilPesanPeringatan(R.string.toast_gagal_membagikan);
						mStringKataBagikan = "";

					}
				})
		);

	}

	@Override
	public void setelTampilanDataBagikan()
	{
		mView.setelTampilanDataBagikan(mStringKataBagikan);
	}

	@Override
	public void tampilPesanPeringatan(int resID)
	{
		mView.tampilPesanPeringatan(resID);
	}

}
