package ixdalor.katamutiaras.internets;

import com.google.gson.Gson;

/**
 * Eagerly created singleton holding the one Gson that reads the server's JSON.
 */
public class GsonSingleton {

    private static final GsonSingleton ourInstance = new GsonSingleton();
    private Gson mGson;

    public static GsonSingleton getInstance() {
        return ourInstance;
    }

    private GsonSingleton() {
        mGson = new Gson();
    }

    public Gson getGson() {
        return mGson;
    }
}
