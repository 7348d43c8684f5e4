/*
 * Drives the main screen: it shows the latest quote, refreshes it from the server and stores it
 * through RepoMainMenu in the recent and history tables. At startup ambilDatabaseDaoRecent asks
 * the repository for the stored row, and cekHasilQueryDbRecent shows that row if there is one and
 * then calls cekKoneksiInternet. With a connection, ambilDataQuoteInternet fetches the first post,
 * susunDataQuoteWebView strips its HTML into a DbKataTerakhir, and simpanQuoteRefresh saves it.
 * initSubscriber must run before the other calls, because it creates the disposable container and
 * the repository. The isProsesMuatData flag blocks a second fetch and any history save while a
 * load is running.
 */
package ixdalor.katamutiaras.presenter;

import android.content.Context;

import ixdalor.katamutiaras.Konstans;
import ixdalor.katamutiaras.R;
import ixdalor.katamutiaras.contractview.MainMenuContract;
import ixdalor.katamutiaras.databases.models.DbKataTerakhir;
import ixdalor.katamutiaras.databases.models.DbRiwayat;
import ixdalor.katamutiaras.databases.repo.RepoMainMenu;
import ixdalor.katamutiaras.internets.Apis;
import ixdalor.katamutiaras.internets.Retrofits;
import ixdalor.katamutiaras.internets.models.CustomMeta;
import ixdalor.katamutiaras.internets.models.QuoteItem;
import ixdalor.katamutiaras.utils.CekInternet;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

public class MainMenuPresenter implements MainMenuContract.Presenter {

    private MainMenuContract.View mView;
    private Context mContext;
    private CekInternet mCekInternet;
    private Apis mApis;
    private CompositeDisposable mCompositeDisposable;
    private RepoMainMenu mRepoMainMenu;
    /**
     * Holds the row read from the recent table at startup, which setelTampilanQuoteInit displays.
     */
    private DbKataTerakhir mDbKataTerakhirQuery;
    /**
     * Holds the row built from the latest fetch or refresh. This row is saved to the recent table
     * and copied into history.
     */
    private DbKataTerakhir mDbKataTerakhirSimpan;
    private DbRiwayat mDbRiwayat;
    /**
     * Holds the result of the last fetch, or null when the fetch failed. cekHasilAmbilDataQuote
     * and susunDataQuoteWebView both read it.
     */
    private QuoteItem mQuoteItemCek;

    private boolean isInternetAda = false;
    /**
     * Set to true by tampilProsesDisegarkan(true) and back to false by
     * tampilProsesDisegarkan(false). While true, it stops overlapping fetches and history saves.
     */
    private boolean isProsesMuatData = false;

    public MainMenuPresenter(MainMenuContract.View view, Context context){
        this.mView = view;
        this.mContext = context;
        // Every presenter uses the same Apis instance, taken from the Retrofits singleton.
        mApis = Retrofits.getInstance().getApis();
    }


    @Override
    public void initSubscriber() {

        // A disposed container cannot accept new subscriptions, so a fresh one is made both when
        // none exists and when the old one is disposed. This lets the presenter start again after
        // hentikanSubscriber.
        if(mCompositeDisposable == null){
            mCompositeDisposable = new CompositeDisposable();
        }else if(mCompositeDisposable.isDisposed()){
            mCompositeDisposable = new CompositeDisposable();
        }

        // The repository is created once and kept across restarts, while its DAO subscriptions are
        // started again on every call.
        if(mRepoMainMenu == null){
            mRepoMainMenu = new RepoMainMenu(this,mContext);
        }

        mRepoMainMenu.initDaoSubscriber();
    }


    @Override
    public void hentikanSubscriber() {
        // Needs initSubscriber to have run first. Disposing cancels any fetch or build still in
        // flight, so their callbacks never reach the view.
        mCompositeDisposable.dispose();
        mRepoMainMenu.hentikanSubscriberDao();
    }


    @Override
    public void restartSubscriber() {
        // Disposing and then replacing the container drops every running subscription while
        // leaving a usable container for later calls.
        mCompositeDisposable.dispose();

        if(mCompositeDisposable == null){
            mCompositeDisposable = new CompositeDisposable();
        }else if(mCompositeDisposable.isDisposed()){
            mCompositeDisposable = new CompositeDisposable();
        }
    }



    @Override
    public void ambilDatabaseDaoRecent() {

        mRepoMainMenu.ambilDataRecentInit();
    }



    @Override
    public void cekHasilQueryDbRecent(DbKataTerakhir dbKataTerakhir) {

        // When a stored row exists it is shown first, so the screen has content while the network
        // fetch runs. The internet check follows in both branches.
        if (dbKataTerakhir != null){
            mDbKataTerakhirQuery = dbKataTerakhir;
            setelTampilanQuoteInit();
            cekKoneksiInternet();
        }else{
            cekKoneksiInternet();
        }
    }


    @Override
    public void cekHasilQueryDbRefresh(DbKataTerakhir dbKataTerakhir) {
        if (dbKataTerakhir != null){
            mDbKataTerakhirQuery = dbKataTerakhir;
            mDbKataTerakhirSimpan = dbKataTerakhir;
            setelTampilanQuote();
        }else{
            // A null refreshed row leaves the current display and the saved row untouched and only
            // shows a warning.
            tampilPesanPeringatanToast(R.string.toast_gagal_datarecent);
        }
    }



    @Override
    public void cekKoneksiInternet() {

        // A new CekInternet is created on every check.
        mCekInternet = new CekInternet(mContext);
        isInternetAda = mCekInternet.cekStatusInternet();
        if(isInternetAda){
            // If a load is already running, the call does nothing, so repeated refresh requests do
            // not start parallel fetches.
            if(!isProsesMuatData){
                tampilProsesDisegarkan(true);
                ambilDataQuoteInternet();
            }
        }else{
            // Without a connection, the spinner is cleared and the flag is reset, even if no load
            // was ever started.
            tampilPesanPeringatanToast(R.string.toast_gagal_internet);
            tampilProsesDisegarkan(false);
        }

    }


    @Override
    public void ambilDataQuoteInternet() {

        // Requests posts using the order and count parameters from Konstans and keeps only the
        // first item. For an empty list the mapper returns null, which RxJava 2 rejects with an
        // error, so that case ends in onError like a network failure.
        Single<QuoteItem> singleDataInternet =
                mApis.getDataQuote(Konstans.PARAM_ORDERBY,Konstans.PARAM_POSTPAGE)
                .map(new Function<List<QuoteItem>,QuoteItem>() {
                    @Override
                    public QuoteItem apply(@NonNull List<QuoteItem> quoteItems) throws Exception {
                        QuoteItem quoteItem = null;
                        if(!quoteItems.isEmpty()) {
                            quoteItem = quoteItems.get(0);
                            // A null title or content throws here, which also ends the Single in
                            // onError.
                            String judulQuote = quoteItem.getJudulQuote().trim();
                            String isiQuote = quoteItem.getIsiQuote().trim();
                            judulQuote = judulQuote.substring(2);
                            isiQuote = isiQuote.substring(2);
                        }
                        return quoteItem;
                    }
                });

        mCompositeDisposable.add(
                singleDataInternet
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<QuoteItem>() {
                    @Override
                    public void onSuccess(QuoteItem quoteItem) {
                        mQuoteItemCek = quoteItem;
                        cekHasilAmbilDataQuote();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Setting the field to null makes cekHasilAmbilDataQuote take its failure
                        // branch.
                        mQuoteItemCek = null;
                        cekHasilAmbilDataQuote();
                    }
                }));

    }


    @Override
    public void cekHasilAmbilDataQuote() {

        // On failure, the warning is shown, the spinner is cleared, and every subscription is
        // reset.
        if(mQuoteItemCek != null){
            susunDataQuoteWebView();
        }else{
            tampilPesanPeringatanToast(R.string.toast_gagal_datarecent);
            //menghilangkan proses disegarkan
            tampilProsesDisegarkan(false);
            //merestart observer;
            restartSubscriber();
        }
    }


    @Override
    public void susunDataQuoteWebView() {

        Observable<DbKataTerakhir> dbKataTerakhirObservable =
                Observable.fromCallable(new Callable<DbKataTerakhir>() {
                    @Override
                    public DbKataTerakhir call() throws Exception {

                        DbKataTerakhir dbKataTerakhir = new DbKataTerakhir();

                        String mStringIdQuote = mQuoteItemCek.getIdQuote();
                        // Whitelist.none removes all HTML tags and keeps the text, so "<p>Be
                        // kind</p>" becomes "Be kind". Only the content is trimmed, the title is
                        // not.
                        String mStringPenulisQuoteJudul = Jsoup.clean(mQuoteItemCek.getJudulQuote(), Whitelist.none());
                        String mStringKeteranganQuote = Jsoup.clean(mQuoteItemCek.getIsiQuote(),Whitelist.none()).trim();
                        String mStringLinkQuote = mQuoteItemCek.getLinkQuote();
                        CustomMeta customMeta = mQuoteItemCek.getMetaData();

                        // Starts as an empty string so that a missing custom_meta stores "" in the
                        // row. A null source link inside a present custom_meta still passes
                        // through as null.
                        String stringmeta = "";
                        if(customMeta != null){
                            stringmeta = customMeta.getSourceLink();
                        }

                        // Every row built here gets the same id, Konstans.ID_BARIS_SATU.
                        dbKataTerakhir.setId(Konstans.ID_BARIS_SATU);
                        dbKataTerakhir.setMStringIdQuote(mStringIdQuote);
                        dbKataTerakhir.setMStringPenulisQuoteJudul(mStringPenulisQuoteJudul);
                        dbKataTerakhir.setMStringKeteranganQuote(mStringKeteranganQuote);
                        dbKataTerakhir.setMStringLinkQuote(mStringLinkQuote);
                        dbKataTerakhir.setMStringMetaData(stringmeta);

                        return dbKataTerakhir;
                    }
                });

        mCompositeDisposable.add(
                dbKataTerakhirObservable
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<DbKataTerakhir>() {
                    @Override
                    public void onNext(DbKataTerakhir dbKataTerakhir) {
                        // Keeps the built row and saves it to the recent table. onComplete follows
                        // and clears the spinner a second time.
                        mDbKataTerakhirSimpan = dbKataTerakhir;
                        simpanQuoteRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        tampilPesanPeringatanToast(R.string.toast_gagal_datarecent);
                        tampilProsesDisegarkan(false);
                    }

                    @Override
                    public void onComplete() {
                        tampilProsesDisegarkan(false);
                    }
                }));

    }


    @Override
    public void simpanQuoteRefresh() {

        simpanDataQuoteDbRecent();
        // Clearing the spinner also resets isProsesMuatData, which allows the next fetch and
        // history saves again.
        tampilProsesDisegarkan(false);
    }



    @Override
    public void setelTampilanQuote() {
        // Shows the row from the latest refresh, or passes null to the view if no row has been
        // built or refreshed yet.
        mView.setelDataQuoteWebview(mDbKataTerakhirSimpan);
    }

    @Override
    public void setelTampilanQuoteInit() {
        // Shows the row read from the database at startup.
        mView.setelDataQuoteWebview(mDbKataTerakhirQuery);
    }

    @Override
    public void simpanDataQuoteDbRecent() {
        mRepoMainMenu.simpanDataRecent(mDbKataTerakhirSimpan);
    }


    @Override
    public void susunDataSimpanQuoteRiwayat() {

        // Copies the quote into history only when a quote exists and no load is running. Otherwise
        // the call is ignored without any message.
        if((mDbKataTerakhirSimpan != null) && (!isProsesMuatData)){


            Single<DbRiwayat> dbRiwayatSingle = Single.fromCallable(new Callable<DbRiwayat>() {
                @Override
                public DbRiwayat call() throws Exception {

                    String mStringIdQuote = mDbKataTerakhirSimpan.getMStringIdQuote();
                    String mStringPenulisQuoteJudul = mDbKataTerakhirSimpan.getMStringPenulisQuoteJudul();
                    String mStringKeteranganQuote = mDbKataTerakhirSimpan.getMStringKeteranganQuote();
                    String mStringLinkQuote = mDbKataTerakhirSimpan.getMStringLinkQuote();
                    String stringmeta = mDbKataTerakhirSimpan.getMStringMetaData();

                    DbRiwayat dbRiwayat = new DbRiwayat();
                    // The id is left null here, unlike the fixed id given to the recent row.
                    dbRiwayat.setId(null);
                    dbRiwayat.setMStringIdQuote(mStringIdQuote);
                    dbRiwayat.setMStringPenulisQuoteJudul(mStringPenulisQuoteJudul);
                    dbRiwayat.setMStringKeteranganQuote(mStringKeteranganQuote);
                    dbRiwayat.setMStringLinkQuote(mStringLinkQuote);
                    dbRiwayat.setMStringMetaData(stringmeta);

                    return dbRiwayat;
                }
            });


            mCompositeDisposable.add(
                    dbRiwayatSingle
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<DbRiwayat>() {
                        @Override
                        public void onSuccess(DbRiwayat dbRiwayat) {
                            // Keeps the built history row so that simpanDataQuoteDbRiwayat can
                            // pass it to the repository.
                            mDbRiwayat = dbRiwayat;
                            simpanDataQuoteDbRiwayat();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            tampilPesanPeringatanToast(R.string.toast_gagal_simpan_riwayat);
                        }
                    }));



        }
    }



    @Override
    public void simpanDataQuoteDbRiwayat() {

        mRepoMainMenu.simpanDataRiwayat(mDbRiwayat);
    }


    @Override
    public void tampilProsesDisegarkan(boolean isSegarkan) {

        // The flag is set before the view is called, so it changes even when the view call throws.
        // Such an exception is only printed.
        try{
            if(isSegarkan){
                isProsesMuatData = true;
                mView.tampilProsesDisegarkan(true);
            }else{
                isProsesMuatData = false;
                mView.tampilProsesDisegarkan(false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void tampilPesanPeringatanToast(int resID) {
        // Passes the string resource id straight to the view.
        mView.tampilPesanPeringatanToast(resID);
    }

}
