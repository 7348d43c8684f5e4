/*
 * Answers whether the device is online by asking the system ConnectivityManager for the active
 * network at each call; nothing is cached between checks.
 */
package ixdalor.katamutiaras.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class CekInternet {

    private Context mContext;

    public CekInternet(Context context) {
        mContext = context;
    }

    public boolean cekStatusInternet() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // Null means there is no default network; isConnected also rejects a network that is still
        // connecting.
        return networkInfo != null && networkInfo.isConnected();
    }
}
