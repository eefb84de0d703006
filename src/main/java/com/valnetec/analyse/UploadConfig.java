/*
 * Reads the upload section of the settings, with a default for each key when it is missing.
 */
package com.valnetec.analyse;

final class UploadConfig {
    private static final String SECTION = "upload";

    static boolean isUploadDisabled() {
        return SettingManager.getInstance().getBoolean(SECTION, "disable", false);
    }

    static boolean isWifiOnly() {
        return SettingManager.getInstance().getBoolean(SECTION, "wifi_only", false);
    }

    // seconds
    static int getRetryInterval() {
        // The default is 60 seconds; the test settings lower it to 1.
        return SettingManager.getInstance().getInt(SECTION, "retry_interval", 60);
    }

    static String getUploadUrl() {
        return SettingManager.getInstance().getString(SECTION, "url", "http://settings.example/as/u");
    }
}
