/*
 * Logs debug and error lines under one tag for the analyse package.
 */
package com.valnetec.analyse;

import android.util.Log;

final class Logger {
    static final String TAG = "analyse";

    static void log(String msg) {
        Log.d(TAG, msg);
    }

    static void logError(String msg) {
        Log.e(TAG, msg);
    }
}
