/*
 * Reports the connection type of the active network as a short string.
 */
package com.valnetec.analyse;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class NetworkState {

    // "none", "wifi" or "mobile"
    static String getNetType() {
        ConnectivityManager manager = (ConnectivityManager) AppInfo.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one not connected, counts as none. Any connected type other than
        // wifi, not only cellular, reports mobile.
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
