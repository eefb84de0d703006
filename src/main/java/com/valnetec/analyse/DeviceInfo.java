/*
 * Builds the device part of upload data from ANDROID_ID and Build fields. It reads the context
 * through AppInfo, so AppInfo.init must come first.
 */
package com.valnetec.analyse;

import android.os.Build;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

final class DeviceInfo {

    static String getDeviceId() {
        return Settings.Secure.getString(AppInfo.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // the brand the device is sold under
    static String getChannel() {
        return Build.BRAND;
    }

    static JSONObject getDeviceInfo() throws JSONException {
        JSONObject info = new JSONObject();
        // The brand goes under the key channel, next to model and the OS release name.
        info.put("id", getDeviceId());
        info.put("channel", getChannel());
        info.put("model", Build.MODEL);
        info.put("os", Build.VERSION.RELEASE);
        return info;
    }
}
