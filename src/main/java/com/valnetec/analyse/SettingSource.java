/*
 * Settings read by section and key, each getter falling back to the default it is given; refresh
 * reloads them.
 */
package com.valnetec.analyse;

public interface SettingSource {

    void refresh();

    String getString(String sectionName, String key, String defaultValue);

    int getInt(String sectionName, String key, int defaultValue);

    boolean getBoolean(String sectionName, String key, boolean defaultValue);
}
