/*
 * Static connectivity checks that use a context stored through initalize; until that call, both
 * checks return false. The ConnectivityManager is fetched on first use and cached for every later
 * call.
 */
package com.app.audiobook.startup.managers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkManager {
    private static Context mContext = null;
    private static ConnectivityManager mConnectivityManager;


    public static void initalize(Context context) {
        mContext = context;
    }

    public static boolean checkInternet() {
        if (mContext == null) {
            return false;
        }
        if (mConnectivityManager == null) {
            mConnectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        if (mConnectivityManager.getActiveNetworkInfo() == null) {
            return false;
        }
        // A network that is still connecting also counts as available, so true does not mean a
        // request can go out yet.
        if (!mConnectivityManager.getActiveNetworkInfo().isConnectedOrConnecting()) {
            return false;
        }
        return true;

    }

    public static boolean checkConnectedWiFi() {
        NetworkInfo nInfo;
        if (mContext == null) {
            return false;
        }
        if (mConnectivityManager == null) {
            mConnectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        nInfo = mConnectivityManager.getActiveNetworkInfo();
        if (nInfo == null) return false;

        // Only the active network is inspected, so with Wi-Fi up but another network active this
        // returns false.
        if (nInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else {
            return false;
        }

    }
}
