/*
 * Shows a splash image and, one second after the screen becomes visible, opens MainMenu and
 * finishes itself. onCreate must run initListener and initDataAwal before onStart, because
 * pindahHalamanUtama posts mRunnableJeda on mHandler. onStop cancels that post, and the next
 * onStart schedules a new one. The AppStartTrace calls report this launcher activity's create,
 * start and resume times to Firebase Performance Monitoring.
 */
package ixdalor.katamutiaras.aktivitas;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.firebase.perf.metrics.AppStartTrace;

import ixdalor.katamutiaras.R;
import ixdalor.katamutiaras.contractview.LoadingContract;

public class LoadingSplash extends AppCompatActivity
        implements LoadingContract.View {

    //bind view
    @BindView(R.id.gambar_splash) ImageView mImageViewSplash;

    //field
    private Unbinder mUnbinder;
    private Handler mHandler;
    private Runnable mRunnableJeda;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("ixdalor.katamutiaras.aktivitas.LoadingSplash");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_splash);
        // Fills mImageViewSplash; the returned Unbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
        initListener();
        initDataAwal();
        initTampilan();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("ixdalor.katamutiaras.aktivitas.LoadingSplash");
        super.onStart();
        pindahHalamanUtama();
    }


    /*================================================================================
                                Lifecycle methods starts
     ================================================================================*/
    @Override
    protected void onStop() {
        super.onStop();
        // onStart posts it again, so the main screen opens once, and not after Back.
        mHandler.removeCallbacks(mRunnableJeda);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound ImageView reference; this Unbinder throws if it is unbound a second
        // time.
        mUnbinder.unbind();
    }

    /*================================================================================
                                Intial View methods Interface starts
     ================================================================================*/
    @Override
    public void initDataAwal() {
        mHandler = new Handler();

    }

    @Override
    public void initTampilan() {

        // Glide loads the drawable into the bound ImageView, and its request is tied to this
        // activity's lifecycle.
        Glide.with(this)
                .load(R.drawable.web_hi_res_512)
                .into(mImageViewSplash);
    }

    @Override
    public void initListener() {
        mRunnableJeda = new Runnable() {
            @Override
            public void run() {
                // Because finish removes the splash, Back from MainMenu does not return here.
                Intent intent = new Intent(LoadingSplash.this, MainMenu.class);
                startActivity(intent);
                finish();
            }
        };
    }


    /*================================================================================
                                MVP methods Interface starts
     ================================================================================*/
    @Override
    public void pindahHalamanUtama() {
        // The delay is in milliseconds; the runnable stays queued until it runs or onStop removes
        // it.
        mHandler.postDelayed(mRunnableJeda, 1000);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("ixdalor.katamutiaras.aktivitas.LoadingSplash");
        super.onResume();
    }

}
