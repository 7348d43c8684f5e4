/*
 * Runs the main menu's database work off the UI thread and hands the results to the presenter:
 * reading the stored recent row, saving a recent row and saving a history row. Each operation
 * wraps its greenDAO work in Single.fromCallable, runs it on the shared single-thread scheduler,
 * observes on the Android main thread, and adds the subscription to one CompositeDisposable. That
 * scheduler runs tasks one at a time in submission order, so initDaoSubscriber must come first:
 * the callables queued after it read the mDaoSession it creates. hentikanSubscriberDao clears the
 * session, closes the database and then disposes the composite, so initDaoSubscriber must run
 * again before any further use.
 */
package ixdalor.katamutiaras.databases.repo;

import android.content.Context;

import ixdalor.katamutiaras.Konstans;
import ixdalor.katamutiaras.R;
import ixdalor.katamutiaras.contractview.MainMenuContract;
import ixdalor.katamutiaras.databases.RepoContract;
import ixdalor.katamutiaras.databases.models.DaoMaster;
import ixdalor.katamutiaras.databases.models.DaoSession;
import ixdalor.katamutiaras.databases.models.DbKataTerakhir;
import ixdalor.katamutiaras.databases.models.DbKataTerakhirDao;
import ixdalor.katamutiaras.databases.models.DbRiwayat;
import ixdalor.katamutiaras.databases.models.DbRiwayatDao;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class RepoMainMenu implements RepoContract.RepoMainMenu {

    /**
     * Writable database opened by the initDao callable on the worker thread and closed by
     * hentikanSubscriberDao.
     */
    private Database mDatabase;
    @SuppressWarnings("FieldCanBeLocal")
    private DaoMaster.DevOpenHelper mDevOpenHelper;

    /**
     * Holds the last row passed to simpanDataRecent. The callable writes the row of its own call,
     * so a later call does not replace a row that is still waiting.
     */
    private DbKataTerakhir mDbKataTerakhirSimpan;
    /**
     * Result slot shared by both recent queries: the callable writes it on the worker thread and
     * the main-thread observer reads it. It holds the smallest-id row, or null when the table is
     * empty or the query fails.
     */
    private DbKataTerakhir mDbKataTerakhirQuery;
    private Context mContext;
    /**
     * Set only inside the initDao callable and read by every other callable, so each of them
     * depends on initDao having been queued earlier on the same single-thread scheduler.
     */
    private DaoSession mDaoSession;

    private MainMenuContract.Presenter mPresenter;

    /**
     * Holds every pending subscription so that hentikanSubscriber can cancel them all with one
     * dispose call.
     */
    private CompositeDisposable mCompositeDisposable;
    private DbRiwayat mDbRiwayatSimpan;

    public RepoMainMenu(MainMenuContract.Presenter presenter, Context context) {
        mPresenter = presenter;
        mContext = context;
    }

    @Override
    public void initDaoSubscriber() {
        // A live composite is reused, but a null or disposed one is replaced. A disposed
        // CompositeDisposable disposes anything added to it at once, which would silently cancel
        // every later query.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        else if (mCompositeDisposable.isDisposed()){
            mCompositeDisposable = new CompositeDisposable();
        }

        initDao();
    }

    @Override
    public void initDao() {
        // The helper, database and session are built inside the callable so that opening the
        // database happens on the worker thread, not the caller's.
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

        // Schedulers.single() runs queued tasks one after another, so any query subscribed after
        // this one sees the session this task creates.
        mCompositeDisposable.add(booleanSingleInitDb
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a first open, a failure leaves mDaoSession null, so later callables
                        // throw and take their own onError paths.
                        e.printStackTrace();
                    }
                })
        );
    }

    @Override
    public void hentikanSubscriber() {
        mCompositeDisposable.dispose();
    }

    @Override
    public void hentikanSubscriberDao() {
        // Order matters: the session cache is cleared before its database is closed. The composite
        // is disposed only from the observer, after this task has finished, because disposing it
        // first would cancel the close.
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
                        // Disposes the composite that holds this very subscription; the task has
                        // already completed, so nothing is cut short.
                        hentikanSubscriber();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        hentikanSubscriber();
                    }
                })
        );
    }

    @Override
    public void resetDao() {
        // Empties greenDAO's identity-scope cache so the next query builds entities from the
        // current rows instead of returning cached instances.
        mDaoSession.clear();
    }

    @Override
    public void ambilDataRecentInit() {
        Single<Boolean> booleanSingleQueryRecent = Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Cleared first so that a row just written with insertOrReplaceInTx is read back
                // from the table rather than from the cache.
                resetDao();
                DbKataTerakhirDao dbKataTerakhirDao = mDaoSession.getDbKataTerakhirDao();
                // Sorted ascending by Id, so get(0) is the row with the smallest id; with ids 3
                // and 7 stored, row 3 is reported.
                QueryBuilder<DbKataTerakhir> queryBuilder = dbKataTerakhirDao.queryBuilder()
                        .orderAsc(DbKataTerakhirDao.Properties.Id);
                List<DbKataTerakhir> dbKataTerakhirs = queryBuilder.list();

                if (!dbKataTerakhirs.isEmpty()) {
                    mDbKataTerakhirQuery = dbKataTerakhirs.get(0);
                }
                else {
                    mDbKataTerakhirQuery = null;
                }

                return true;
            }
        });

        mCompositeDisposable.add(booleanSingleQueryRecent
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        mPresenter.cekHasilQueryDbRecent(mDbKataTerakhirQuery);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Failure is reported as null, so the presenter handles an error the same
                        // way as an empty table.
                        mDbKataTerakhirQuery = null;
                        mPresenter.cekHasilQueryDbRecent(mDbKataTerakhirQuery);
                    }
                })
        );
    }

    @Override
    public void ambilDataRecentRefresh() {
        // Same query as ambilDataRecentInit; only the presenter callback differs, which lets the
        // presenter tell a first load from a reload after a save.
        Single<Boolean> booleanSingleQueryRecent = Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                resetDao();
                DbKataTerakhirDao dbKataTerakhirDao = mDaoSession.getDbKataTerakhirDao();
                QueryBuilder<DbKataTerakhir> queryBuilder = dbKataTerakhirDao.queryBuilder()
                        .orderAsc(DbKataTerakhirDao.Properties.Id);
                List<DbKataTerakhir> dbKataTerakhirs = queryBuilder.list();

                if (!dbKataTerakhirs.isEmpty()) {
                    mDbKataTerakhirQuery = dbKataTerakhirs.get(0);
                }
                else {
                    mDbKataTerakhirQuery = null;
                }

                return true;
            }
        });

        mCompositeDisposable.add(booleanSingleQueryRecent
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        mPresenter.cekHasilQueryDbRefresh(mDbKataTerakhirQuery);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mDbKataTerakhirQuery = null;
                        mPresenter.cekHasilQueryDbRefresh(mDbKataTerakhirQuery);
                    }
                })
        );
    }

    @Override
    public void simpanDataRecent(final DbKataTerakhir dbKataTerakhir) {
        mDbKataTerakhirSimpan = dbKataTerakhir;

        Single<Boolean> booleanSingleSimpanRecent = Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                DbKataTerakhirDao dbKataTerakhirDao = mDaoSession.getDbKataTerakhirDao();
                // Inserts the row, or overwrites the row with the same primary key, inside a
                // transaction.
                dbKataTerakhirDao.insertOrReplaceInTx(dbKataTerakhir);

                return true;
            }
        });

        mCompositeDisposable.add(booleanSingleSimpanRecent
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        // Re-reads the table after the write so that the presenter gets the stored
                        // row through cekHasilQueryDbRefresh; on failure only a toast is shown and
                        // no reload happens.
                        ambilDataRecentRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mPresenter.tampilPesanPeringatanToast(R.string.toast_gagal_datarecent);
                    }
                })
        );
    }

    @Override
    public void simpanDataRiwayat(final DbRiwayat dbRiwayat) {
        mDbRiwayatSimpan = dbRiwayat;

        Single<Boolean> booleanSingleSimpanRiwayat = Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                DbRiwayatDao dbRiwayatDao = mDaoSession.getDbRiwayatDao();
                // Inserts or replaces by primary key in a transaction; unlike simpanDataRecent, no
                // re-query follows, only a success or failure toast.
                dbRiwayatDao.insertOrReplaceInTx(dbRiwayat);

                return true;
            }
        });

        mCompositeDisposable.add(booleanSingleSimpanRiwayat
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        mPresenter.tampilPesanPeringatanToast(R.string.toast_sukses_simpan_riwayat);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mPresenter.tampilPesanPeringatanToast(R.string.toast_gagal_simpan_riwayat);
                    }
                })
        );
    }
}
