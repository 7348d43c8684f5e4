/*
 * Shows the saved quote history in a RecyclerView and lets the user open a detail dialog, delete
 * one entry or all entries, and share a quote as plain text, while RiwayatPresenter does the data
 * work. onCreate wires the listeners, then creates the presenter, layout manager, list and
 * handler, then builds the adapter. onStart recreates the disposable container if needed, starts
 * the presenter's subscriptions and posts a delayed load. The presenter answers through
 * setelTampilanList, which stores the list and posts a refresh that swaps the adapter data and
 * rebuilds the menu. onStop undoes the onStart work.
 */
package ixdalor.katamutiaras.aktivitas;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ShareCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.perf.metrics.AppStartTrace;

import ixdalor.katamutiaras.Konstans;
import ixdalor.katamutiaras.R;
import ixdalor.katamutiaras.adapters.CustLinearLayoutManager;
import ixdalor.katamutiaras.adapters.RecyclerRiwayat;
import ixdalor.katamutiaras.contractview.RiwayatContract;
import ixdalor.katamutiaras.databases.models.DbRiwayat;
import ixdalor.katamutiaras.dialogs.DialogDetilQuote;
import ixdalor.katamutiaras.dialogs.DialogHapusSatuData;
import ixdalor.katamutiaras.dialogs.DialogHapusSemuaData;
import ixdalor.katamutiaras.presenter.RiwayatPresenter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class RiwayatQuote extends AppCompatActivity implements RiwayatContract.View {

    private Unbinder mUnbinder;
    /**
     * Holds the last share text the presenter sent; setelTampilanDataBagikan only opens the share
     * chooser when this is longer than one character.
     */
    private String mStringBagikanData = "";
    private RiwayatPresenter mPresenter;
    private Handler mHandler;
    private Runnable mRunnableJedaInit;
    private Runnable mRunnableRefreshRecycler;
    private ActionBar mActionBar;
    private CustLinearLayoutManager mLinearLayoutManager;
    /**
     * Holds the subscriptions that show dialogs. onStop disposes it, and onStart replaces it,
     * because a disposed CompositeDisposable at once disposes anything added to it later.
     */
    private CompositeDisposable mCompositeDisposable;
    private RecyclerRiwayat mRecyclerRiwayat;
    private List<DbRiwayat> mDbRiwayatList;
    /**
     * Holds the entry the user last tapped. The delete-one, share and detail-dialog paths all read
     * it, so a list click has to set it before any of them run.
     */
    private DbRiwayat mDbRiwayatPilihan;
    private RecyclerRiwayat.OnListItemClickListener mOnListItemClickListener;
    /**
     * Decides whether the delete-all menu item is shown. setelTampilanList sets it, and
     * onPrepareOptionsMenu reads it after supportInvalidateOptionsMenu.
     */
    private boolean isDataAda = false;
    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime(getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_riwayat_quotes);
        mUnbinder = ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        // Java assertions are normally off at run time, so a missing action bar would surface as a
        // NullPointerException on the next line instead.
        assert mActionBar != null;
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle(R.string.teks_judul_riwayat);

        // The order matters: initTampilan hands the adapter mOnListItemClickListener and
        // mLinearLayoutManager, which initListener and initDataAwal create first. Otherwise the
        // adapter would get null.
        initListener();
        initDataAwal();
        initTampilan();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime(getClass().getName());
        super.onStart();

        // The container is rebuilt when it is absent or already disposed by onStop, so dialogs can
        // be shown again after the activity comes back.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        } else {
            if (mCompositeDisposable.isDisposed()) {
                mCompositeDisposable = new CompositeDisposable();
            }
        }

        // This pairs with hentikanSubscriber in onStop, so the presenter's subscriptions are live
        // only between onStart and onStop.
        mPresenter.initSubscriber();

        // muat data riwayat setelah jeda singkat
        mHandler.postDelayed(mRunnableJedaInit, 500);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime(getClass().getName());
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disposing here cancels any dialog-show subscription still pending. Removing
        // mRunnableJedaInit stops a load that was posted less than 500 ms before the stop.
        mCompositeDisposable.dispose();
        mHandler.removeCallbacks(mRunnableJedaInit);
        mPresenter.hentikanSubscriber();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItemHapus = menu.findItem(R.id.menu_hapus_semua);
        // The delete-all action appears only when the last list received was non-empty. With an
        // empty history it is both hidden and disabled.
        if (isDataAda) {
            menuItemHapus.setVisible(true).setEnabled(true);
        } else {
            menuItemHapus.setVisible(false).setEnabled(false);
        }


        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_riwayat, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // This stays true for the two handled items. Other ids take the superclass result.
        boolean berhasil = true;

        int id = item.getItemId();

        switch (id) {
            case R.id.menu_hapus_semua:
                tampilDialogHapusSemua();
                break;
            case android.R.id.home:
                // Up navigation just finishes this activity instead of starting a parent.
                finish();
                break;
            default:
                berhasil = super.onOptionsItemSelected(item);
                break;
        }

        return berhasil;
    }

    @Override
    public void initDataAwal() {

        // An existing presenter is kept rather than replaced.
        if (mPresenter == null) {
            mPresenter = new RiwayatPresenter(this, this);
        }

        mLinearLayoutManager =
                new CustLinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                        false);

        // The adapter is built on this empty list, so the screen starts empty until the presenter
        // delivers data through setelTampilanList.
        mDbRiwayatList = new ArrayList<>();

        mHandler = new Handler();

        isDataAda = false;
    }

    @Override
    public void initTampilan() {
        mRecyclerRiwayat
                = new RecyclerRiwayat(this, mDbRiwayatList);
        mRecyclerRiwayat.setOnListItemClickListener(mOnListItemClickListener);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        RecyclerView.ItemAnimator itemAnimator
                = new DefaultItemAnimator();
        mRecyclerView.setItemAnimator(itemAnimator);
        mRecyclerView.setAdapter(mRecyclerRiwayat);
    }

    @Override
    public void initListener() {

        mRunnableJedaInit = new Runnable() {
            @Override
            public void run() {
                ambilDataQuote();
            }
        };

        mRunnableRefreshRecycler = new Runnable() {
            @Override
            public void run() {
                // The adapter drops its old data and takes the list last stored by
                // setelTampilanList. supportInvalidateOptionsMenu then makes onPrepareOptionsMenu
                // run again with the new isDataAda.
                mRecyclerRiwayat.deleteDataLama();
                mRecyclerRiwayat.setDataBaru(mDbRiwayatList);
                mRecyclerRiwayat.refreshRecyclerView();
                supportInvalidateOptionsMenu();
            }
        };

        mOnListItemClickListener = new RecyclerRiwayat.OnListItemClickListener() {
            @Override
            public void onListItemClick(int posisi, DbRiwayat dbRiwayat) {
                // The tapped position is ignored; only the entry object is kept. Any exception
                // while showing the dialog is printed and swallowed.
                try {
                    mDbRiwayatPilihan = dbRiwayat;

                    tampilDialogDetil();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
    }

    @Override
    public void ambilDataQuote() {
        mPresenter.ambilDataQuote();
    }

    @Override
    public void setelTampilanList(List<DbRiwayat> list) {
        // The presenter's list is stored by reference. For example, an empty list sets isDataAda
        // to false, and any other list sets it to true.
        mDbRiwayatList = list;
        if (!mDbRiwayatList.isEmpty()) {
            isDataAda = true;
        } else {
            isDataAda = false;
        }

        // The adapter update waits 100 ms on the handler. Unlike the load runnable, this one is
        // not removed in onStop.
        mHandler.postDelayed(mRunnableRefreshRecycler, 100);
    }

    @Override
    public void hapusDataQuoteSatu() {
        // This relies on mDbRiwayatPilihan having been set by an earlier list click.
        mPresenter.hapusDataQuoteSatu(mDbRiwayatPilihan);
    }

    @Override
    public void hapusSemuaDataQuote() {
        mPresenter.hapusSemuaDataQuote();
    }

    @Override
    public void susunBagikanData() {
        mPresenter.susunBagikanData(mDbRiwayatPilihan);
    }

    @Override
    public void setelTampilanDataBagikan(String kataBagikan) {
        mStringBagikanData = kataBagikan;

        try {
            // An empty or one-character result shows nothing. For example, "ab" (length 2) opens
            // the share sheet.
            if (mStringBagikanData.length() > 1) {
                ShareCompat.IntentBuilder intentBuilder
                        = ShareCompat.IntentBuilder.from(this);
                intentBuilder.setType("text/plain");
                intentBuilder.setText(mStringBagikanData);
                intentBuilder.setChooserTitle(R.string.teks_judulbagikan);

                // The chooser lets the user pick the receiving app under the given title. A
                // failure to start it is printed and ignored.
                Intent intentShare = intentBuilder.createChooserIntent();
                startActivity(intentShare);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void tampilDialogHapus1() {

        // Single.fromCallable without subscribeOn runs the callable on the calling thread, here
        // the main thread, so the dialog is shown there. observeOn only moves the empty onSuccess.
        // Exceptions thrown while showing reach onError.
        mCompositeDisposable.add(Single
                .fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {

                        DialogHapusSatuData dialogHapusSatuData
                                = new DialogHapusSatuData();

                        FragmentManager fragmentManager
                                = getSupportFragmentManager();
                        dialogHapusSatuData.show(fragmentManager, "DIALOG_HAPUS_SATU");

                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(@NonNull Boolean isiSukses) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }
                })
        );
    }

    @Override
    public void tampilDialogHapusSemua() {

        // This works the same way as tampilDialogHapus1 but shows the delete-all dialog under the
        // tag "DIALOG_HAPUSALL". Being in the container lets onStop cancel it.
        mCompositeDisposable.add(Single
                .fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {

                        DialogHapusSemuaData dialogHapusSemuaData
                                = new DialogHapusSemuaData();

                        FragmentManager fragmentManager = getSupportFragmentManager();
                        dialogHapusSemuaData.show(fragmentManager, "DIALOG_HAPUSALL");

                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(@NonNull Boolean isiSukses) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }
                })
        );
    }

    @Override
    public void tampilDialogDetil() {

        // The detail dialog gets the author and quote text of mDbRiwayatPilihan as Bundle
        // arguments keyed by the Konstans tags. A null selection throws inside the callable and
        // ends up in onError.
        mCompositeDisposable.add(Single
                .fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {

                        DialogDetilQuote dialogDetilQuote
                                = new DialogDetilQuote();

                        String isiQuote
                                = mDbRiwayatPilihan.getMStringKeteranganQuote();
                        String penulis
                                = mDbRiwayatPilihan.getMStringPenulisQuoteJudul();

                        Bundle bundle = new Bundle();
                        bundle.putString(Konstans.TAG_INTENT_PENULIS, penulis);
                        bundle.putString(Konstans.TAG_INTENT_KETERANGAN, isiQuote);

                        dialogDetilQuote.setArguments(bundle);

                        FragmentManager fragmentManager = getSupportFragmentManager();
                        dialogDetilQuote.show(fragmentManager, "DIALOG_DETIL_QUOTE");


                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(@NonNull Boolean isiSukses) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }
                })
        );
    }

    @Override
    public void tampilPesanPeringatan(int idTeks) {
        // idTeks is a string resource id, shown as a short toast.
        Toast.makeText(this, idTeks, Toast.LENGTH_SHORT).show();
    }
}
