package ixdalor.katamutiaras.internets;

import okhttp3.OkHttpClient;

/**
 * Eagerly created singleton holding the one OkHttp client that Retrofits builds on.
 */
public class OkHttpSingleton {

    private static final OkHttpSingleton ourInstance = new OkHttpSingleton();
    private OkHttpClient mOkHttpClient;

    public static OkHttpSingleton getInstance() {
        return ourInstance;
    }

    private OkHttpSingleton() {
        mOkHttpClient = new OkHttpClient();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }
}
