/*
 * Loads, deletes and clears stored history rows for the history screen. The greenDAO work runs on
 * the shared single-thread scheduler and results reach the presenter on the Android main thread.
 * initDaoSubscriber opens the database and session and must come before the other calls, because
 * every later callable reads mDaoSession. Each delete, whether it succeeds or fails, shows a
 * message and then calls ambilDataQuoteList, which clears the session cache and reloads the list
 * so the view matches the table. hentikanSubscriberDao closes the database and then disposes the
 * composite.
 */
package ixdalor.katamutiaras.databases.repo;

import android.content.Context;

import ixdalor.katamutiaras.Konstans;
import ixdalor.katamutiaras.R;
import ixdalor.katamutiaras.contractview.RiwayatContract;
import ixdalor.katamutiaras.databases.RepoContract;
import ixdalor.katamutiaras.databases.models.DaoMaster;
import ixdalor.katamutiaras.databases.models.DaoSession;
import ixdalor.katamutiaras.databases.models.DbRiwayat;
import ixdalor.katamutiaras.databases.models.DbRiwayatDao;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class RepoRiwayat implements RepoContract.RepoRiwayatQuote {

    @SuppressWarnings("FieldCanBeLocal")
    private DaoMaster.DevOpenHelper mDevOpenHelper;
    private Database mDatabase;

    private DaoSession mDaoSession;
    private Context mContext;

    private CompositeDisposable mCompositeDisposable;
    /**
     * List handed to setelTampilanList. The query path and the error path both leave it non-null;
     * it is empty when there are no rows.
     */
    private List<DbRiwayat> mDbRiwayatListQuery;
    private RiwayatContract.Presenter mPresenter;
    /**
     * Holds the last row passed to hapusDataQuoteSatu. The callable deletes the row of its own
     * call, so a second delete does not replace a first one that is still waiting.
     */
    private DbRiwayat mDbRiwayatHapus1;

    public RepoRiwayat(Context context, RiwayatContract.Presenter presenter) {
      mContext = context;
      mPresenter = presenter;
    }

    @Override
    public void initDaoSubscriber() {
        // A disposed composite would dispose every new subscription at once, so a null or disposed
        // one is replaced before initDao subscribes.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        else if (mCompositeDisposable.isDisposed()){
            mCompositeDisposable = new CompositeDisposable();
        }

        initDao(); }

    @Override
    public void initDao() {
        // Opening the database runs inside the callable to keep the disk work off the caller's
        // thread; the single scheduler then runs later queries after it.
        Single<Boolean> booleanSingleInitDb = Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                mDevOpenHelper = new DaoMaster.DevOpenHelper(mContext, Konstans.NAMA_DB);
                mDatabase = mDevOpenHelper.getWritableDb();
                DaoMaster daoMaster = new DaoMaster(mDatabase);
                mDaoSession = daoMaster.newSession();

                return true;
            }
        });

        mCompositeDisposable.add(booleanSingleInitDb
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                })
        );
    }

    @Override
    public void hentikanSubscriber() {
        mCompositeDisposable.dispose(); }

    @Override
    public void hentikanSubscriberDao() {
        // The session is cleared before the database is closed. The composite is disposed only in
        // the observer, after the close task has finished, so the close itself is never cancelled.
        mCompositeDisposable.add(Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                resetDao();
                mDatabase.close();

                return true;
            }
        })
        .subscribeOn(Schedulers.single())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableSingleObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                hentikanSubscriber();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                hentikanSubscriber();
            }
        }));
    }

    @Override
    public void resetDao() {
        // Drops greenDAO's cached entities so that the next query reads rows as they currently
        // are.
        mDaoSession.clear(); }

    @Override
    public void ambilDataQuoteList() {
        Single<Boolean> booleanSingleQuery = Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Clearing before every load makes the list reflect the table after deletes here
                // or writes made through another session on the same database.
                resetDao();
                DbRiwayatDao dbRiwayatDao = mDaoSession.getDbRiwayatDao();
                QueryBuilder<DbRiwayat> queryBuilder = dbRiwayatDao.queryBuilder();
                // Ascending order on the MStringPenulisQuoteJudul string property; for the values
                // "B" and "A", "A" comes first.
                queryBuilder.orderAsc(DbRiwayatDao.Properties.MStringPenulisQuoteJudul);
                List<DbRiwayat> list = queryBuilder.list();


                // An empty result is swapped for a new ArrayList, so the presenter always gets a
                // list, never null.
                if (!list.isEmpty()) {
                    mDbRiwayatListQuery = list;
                }
                else {
                    mDbRiwayatListQuery = new ArrayList<>();
                }

                return true;
            }
        });

        mCompositeDisposable.add(booleanSingleQuery.subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new DisposableSingleObserver<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    mPresenter.setelTampilanList(mDbRiwayatListQuery);
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // On failure the view receives an empty list instead of stale data.
                    mDbRiwayatListQuery = new ArrayList<>();
                    mPresenter.setelTampilanList(mDbRiwayatListQuery);
                }
            })
        );
    }

    @Override
    public void hapusDataQuoteSatu(final DbRiwayat dbRiwayat) {
        mDbRiwayatHapus1 = dbRiwayat;

        Single<Boolean> booleanSingleHapus1 = Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                DbRiwayatDao dbRiwayatDao = mDaoSession.getDbRiwayatDao();

                // Deletes the row that matches this entity's key inside a transaction.
                dbRiwayatDao.deleteInTx(dbRiwayat);
                return true;
            }
        });

        mCompositeDisposable.add(booleanSingleHapus1
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        // Both outcomes reload the list, so the view is redrawn from the table
                        // whether or not the row was removed.
                        mPresenter.tampilPesanPeringatan(R.string.toast_ok_hapus1);
                        ambilDataQuoteList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mPresenter.tampilPesanPeringatan(R.string.toast_gagal_hapus1);
                        ambilDataQuoteList();
                    }
                })
        );
    }

    @Override
    public void hapusSemuaDataQuote() {
        Single<Boolean> booleanSingleHapusSemua = Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                DbRiwayatDao dbRiwayatDao = mDaoSession.getDbRiwayatDao();
                // Removes every history row with no cache reset here, because ambilDataQuoteList
                // clears the session cache before it reloads.
                dbRiwayatDao.deleteAll();

                return true;
            }
        });

        mCompositeDisposable.add(booleanSingleHapusSemua
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        mPresenter.tampilPesanPeringatan(R.string.toast_ok_hapussemua);
                        ambilDataQuoteList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mPresenter.tampilPesanPeringatan(R.string.toast_gagal_hapussemua);
                        ambilDataQuoteList();
                    }
                })
        );
    }
}
