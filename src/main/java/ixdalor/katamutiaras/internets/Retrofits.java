/*
 * A singleton, created eagerly, that builds one Retrofit instance from the shared OkHttp client
 * and Gson. It creates the Apis implementation on the first request and reuses it afterwards.
 */
package ixdalor.katamutiaras.internets;

import com.google.gson.Gson;

import ixdalor.katamutiaras.Konstans;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class Retrofits {

    private static final Retrofits ourInstance = new Retrofits();
    private Retrofit mRetrofit;
    private Apis mApis;

    public static Retrofits getInstance() {
        return ourInstance;
    }

    private Retrofits() {

        OkHttpClient okHttpClient = OkHttpSingleton.getInstance().getOkHttpClient();
        Gson gson = GsonSingleton.getInstance().getGson();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(Konstans.TAG_ALAMAT_SERVER);
        builder.client(okHttpClient);
        // Scalars is registered before Gson so that plain String bodies go to the scalars
        // converter. Gson accepts every type, so if it came first it would claim those bodies too.
        builder.addConverterFactory(ScalarsConverterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        mRetrofit = builder.build();
    }

    public Apis getApis() {

        // The proxy is created on the first call and cached, so each later caller gets the same
        // Apis object.
        if(mApis == null){
            mApis = mRetrofit.create(Apis.class);
        }
        return mApis;
    }
}
