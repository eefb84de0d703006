/*
 * Holds the application context for the analyse package and builds the app part of upload data
 * from the package name, version name and installer. init must run before any getter, because
 * every getter reads the static context.
 */
package com.valnetec.analyse;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppInfo {
    private static Context context;

    public static void init(Context context) {
        // Keeping the application context rather than the one given means an Activity passed in is
        // not held for the life of the process.
        AppInfo.context = context.getApplicationContext();
    }

    static Context getContext() {
        return context;
    }

    static String getAppName() {
        return context.getPackageName();
    }

    static String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty version instead of an exception.
            return "";
        }
    }

    // the store that installed the app
    static String getChannelName() {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // With no recorded installer the platform returns null, which becomes an empty string.
        return installer != null ? installer : "";
    }

    static JSONObject getAppInfo() throws JSONException {
        JSONObject info = new JSONObject();
        info.put("name", getAppName());
        info.put("version", getAppVersion());
        info.put("channel", getChannelName());
        return info;
    }
}
