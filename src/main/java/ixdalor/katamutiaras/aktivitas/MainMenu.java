/*
 * Main screen that shows the most recent quote and drives loads, refreshes and saves through
 * MainMenuPresenter, which calls back into the view methods here. onCreate wires the listeners,
 * then creates the presenter and Handler, then sets up the views. onStart renews the
 * CompositeDisposable and starts the presenter's subscribers; until a first result has been shown,
 * it also calls ambilDatabaseDaoRecent 500 ms later. The refresh button asks the presenter for a
 * connectivity check, and while tampilProsesDisegarkan reports work in progress, the save menu
 * item is ignored. onStop disposes both the local and the presenter's subscriptions and clears the
 * progress state.
 */
package ixdalor.katamutiaras.aktivitas;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.perf.metrics.AppStartTrace;

import ixdalor.katamutiaras.R;
import ixdalor.katamutiaras.contractview.MainMenuContract;
import ixdalor.katamutiaras.databases.models.DbKataTerakhir;
import ixdalor.katamutiaras.dialogs.DialogTentangAplikasi;
import ixdalor.katamutiaras.presenter.MainMenuPresenter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.concurrent.Callable;

public class MainMenu extends AppCompatActivity
        implements MainMenuContract.View {

    //bind view
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.swipe_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.layout_quote_ada) LinearLayout mLinearLayoutQuoteAda;
    @BindView(R.id.teks_isi_quote) TextView mTextViewKataMutiara;
    @BindView(R.id.teks_penulis_quote) TextView mTextViewPenulis;
    @BindView(R.id.tombol_refresh_quote) Button mButtonSegarkan;
    @BindView(R.id.layout_quote_kosong) LinearLayout mLinearLayoutQuoteKosong;

    //field
    private Unbinder mUnbinder;
    private Handler mHandler;
    private Runnable mRunnableJedaInit;
    private MainMenuPresenter mPresenter;
    private DbKataTerakhir mDbKataTerakhir;
    /**
     * True while tampilProsesDisegarkan reports work in progress; onOptionsItemSelected then
     * ignores the save item.
     */
    private boolean isDisegarkanData = false;
    /**
     * Set once setelDataQuoteWebview has delivered a first result, empty or not; after that,
     * onStart no longer schedules the delayed initial load.
     */
    private boolean isInitAwal = false;
    private ActionBar mActionBar;
    /**
     * Holds the about-dialog subscription. It is replaced in onStart when disposed, because a
     * disposed CompositeDisposable immediately disposes anything added to it.
     */
    private CompositeDisposable mCompositeDisposable;

    //onclick listener
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListenerSwipe;
    private View.OnClickListener mOnClickListenerTombol;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("ixdalor.katamutiaras.aktivitas.MainMenu");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_mainmenu);
        mUnbinder = ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        assert mActionBar != null;
        mActionBar.setTitle(R.string.app_name);
        mActionBar.setSubtitle(R.string.app_namesub);

        // initListener must come before initTampilan, which attaches the listener objects it
        // creates; initDataAwal creates the presenter and Handler that onStart relies on.
        initListener();
        initDataAwal();
        initTampilan();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("ixdalor.katamutiaras.aktivitas.MainMenu");
        super.onStart();

        // Because onStop disposes this container and it cannot be reused, each restart after a
        // stop gets a fresh one.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        } else {
            if (mCompositeDisposable.isDisposed()) {
                mCompositeDisposable = new CompositeDisposable();
            }
        }

        mPresenter.initSubscriber();

        //handler menunda init ambil data dari database
        if (!isInitAwal) {
            mHandler.postDelayed(mRunnableJedaInit, 500);
        }
    }

    /*================================================================================
                                Lifecycle methods starts
     ================================================================================*/
    @Override
    protected void onStop() {
        super.onStop();

        mCompositeDisposable.dispose();
        mPresenter.hentikanSubscriber();

        // Clears the refresh indicator and the save and fetch blocks, the presenter's too, since
        // the fetch they wait for was disposed above.
        mPresenter.tampilProsesDisegarkan(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    /*================================================================================
                               Initial View methods Interface starts
     ================================================================================*/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_halutama, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean valueResult;
        final int id = item.getItemId();

        switch (id) {
            case R.id.menu_simpan:
                // While a refresh runs, the save is skipped, but the item still counts as handled.
                if (!isDisegarkanData) {
                    simpanDataQuoteDbRiwayat();
                }
                valueResult = true;
                break;
            case R.id.menu_riwayat:
                pindahHalamanRiwayat();
                valueResult = true;
                break;
            case R.id.menu_tentangapl:
                tampilDialogTentangAplikasi();
                valueResult = true;
                break;
            default:
                // Items not matched above fall through to the framework's default handling.
                valueResult = super.onOptionsItemSelected(item);
                break;
        }

        return valueResult;
    }

    @Override
    public void initDataAwal() {
        isDisegarkanData = false;
        isInitAwal = false;
        mDbKataTerakhir = null;
        // An existing presenter is kept, so calling initDataAwal again only resets the flags, the
        // cached quote and the Handler.
        if (mPresenter == null) {
            mPresenter = new MainMenuPresenter(this, this);
        }

        mHandler = new Handler();
    }

    @Override
    public void initTampilan() {
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.colorAccent,
                R.color.colorPrimary,
                R.color.colorPrimaryDark);

        mSwipeRefreshLayout.setOnRefreshListener(mOnRefreshListenerSwipe);
        // With the pull gesture disabled, the layout serves only as a progress indicator driven by
        // setRefreshing, and the gesture never reaches the empty onRefresh listener.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setRefreshing(false);


        mButtonSegarkan.setOnClickListener(mOnClickListenerTombol);
    }

    @Override
    public void initListener() {
        mOnRefreshListenerSwipe = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        };

        mOnClickListenerTombol = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int id = view.getId();

                switch (id) {
                    // Only the refresh button uses this listener; other ids are ignored.
                    case R.id.tombol_refresh_quote:
                        ambilDataInternet();
                        break;
                }
            }
        };

        mRunnableJedaInit = new Runnable() {
            @Override
            public void run() {
                ambilDatabaseDaoRecent();
            }
        };
    }

    /*================================================================================
                               MVP control methods Interface starts
     ================================================================================*/
    @Override
    public void ambilDatabaseDaoRecent() {
        mPresenter.ambilDatabaseDaoRecent();
    }

    @Override
    public void ambilDataInternet() {
        // A refresh starts with a connectivity check in the presenter rather than a direct fetch.
        mPresenter.cekKoneksiInternet();
    }

    /*================================================================================
                               MVP View methods Interface starts
     ================================================================================*/
    @Override
    public void setelDataQuoteWebview(DbKataTerakhir dbKataTerakhir) {
        // Example: author "Ana" is shown as "- Ana -"; a null entry switches to the empty layout
        // instead.
        mDbKataTerakhir = dbKataTerakhir;

        //set tampilan
        if (mDbKataTerakhir != null) {
            final String penulisKata = "- "+mDbKataTerakhir.getMStringPenulisQuoteJudul()+" -";
            final String isiKataQuote = mDbKataTerakhir.getMStringKeteranganQuote();

            mTextViewPenulis.setText(penulisKata);
            mTextViewKataMutiara.setText(isiKataQuote);
            setelTampilWebviewQuote();
        } else {
            setelTampilStatusKosong();
        }

        // Set on both branches, so an empty result also ends the delayed initial load in onStart.
        isInitAwal = true;
    }

    @Override
    public void setelTampilWebviewQuote() {

        mLinearLayoutQuoteAda.setVisibility(View.VISIBLE);
        mLinearLayoutQuoteKosong.setVisibility(View.GONE);
    }

    @Override
    public void setelTampilStatusKosong() {

        mLinearLayoutQuoteAda.setVisibility(View.GONE);
        mLinearLayoutQuoteKosong.setVisibility(View.VISIBLE);
    }

    @Override
    public void simpanDataQuoteDbRiwayat() {
        mPresenter.susunDataSimpanQuoteRiwayat();
    }

    @Override
    public void pindahHalamanRiwayat() {
        Intent intent = new Intent(this, RiwayatQuote.class);
        startActivity(intent);
    }

    @Override
    public void tampilDialogTentangAplikasi() {
        // With no subscribeOn, the callable runs on the calling thread, here the main thread of
        // the menu callback, so the dialog is shown at once. Any exception from show reaches
        // onError and is printed. The subscription is tracked in mCompositeDisposable, so onStop
        // disposes it.
        mCompositeDisposable.add(Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                DialogTentangAplikasi dialogTentangAplikasi;
                FragmentManager fragmentManager;

                dialogTentangAplikasi = new DialogTentangAplikasi();
                fragmentManager = getSupportFragmentManager();
                dialogTentangAplikasi.show(fragmentManager, "TENTANG_APLIKASI");

                return true;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(@NonNull Boolean aBoolean) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }
                }));
    }

    @Override
    public void tampilProsesDisegarkan(boolean isSegarkan) {
        // Both branches keep the save guard and the swipe indicator in step with each other.
        if (isSegarkan) {
            isDisegarkanData = true;
            mSwipeRefreshLayout.setRefreshing(true);
        } else {
            isDisegarkanData = false;
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void tampilPesanPeringatanToast(int resID) {
        // resID is a string resource id, shown as a short toast.
        Toast.makeText(this, resID, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("ixdalor.katamutiaras.aktivitas.MainMenu");
        super.onResume();
    }
}
