package com.valnetec.analyse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.DataFormatException;

import org.json.JSONException;
import org.json.JSONObject;

import com.valnetec.net.http.GetRequest;
import com.valnetec.net.http.HttpManager;
import com.valnetec.net.http.Md5Util;

final public class SettingManager implements SettingSource {

    // method for singleton
    public static void init(String appId) {
        if (instance == null) {
            instance = new SettingManager(appId);
        }
    }

    public static SettingSource getInstance() {
        return instance;
    }

    // local
    private static SettingManager instance = null;
    private static String serverUrl;

    private String appId;
    Map<String, Map<String, Object>> databases;

    static {
        serverUrl = "http://settings.example/as/s";
    }

    private SettingManager(String appId) {
        this.databases = new HashMap<String, Map<String, Object>>();
        this.appId = "Default";
        this.appId = appId;

        Logger.log(new StringBuilder("load setting from cache").toString());
        String content = this.readCache();
        this.loadCache(content);
    }

    @Override
    public synchronized final void refresh() {
        // request
        String url = new StringBuilder(String.valueOf(serverUrl)).append(
                buildParams()).toString();
        Logger.log(new StringBuilder("get setting from ").append(url)
                .toString());
        HttpManager.getInstance().send(new GetRequest(url), new SettingCallback(this));
    }

    private synchronized Object getValue(String sectionName, String key) {
        Object ret = null;
        Map<String, Object> section = this.getDatabase(sectionName, false);
        if (section != null) {
            ret = section.get(key);
        }
        return ret;
    }

    @Override
    public synchronized final String getString(String sectionName, String key,
            String defaultValue) {
        Object o = this.getValue(sectionName, key);
        return o != null ? String.valueOf(o) : defaultValue;
    }

    @Override
    public synchronized final int getInt(String sectionName, String key,
            int defaultValue) {
        Object o = this.getValue(sectionName, key);

        int ret = defaultValue;

        if (o != null) {
            try {
                ret = Integer.parseInt(String.valueOf(o));
            } catch (Exception e) {
                Logger.logError(new StringBuilder("setting parse int exception ")
                        .append(e.getMessage()).toString());
            }
        }

        return ret;
    }

    @Override
    public synchronized final boolean getBoolean(String sectionName,
            String key, boolean defaultValue) {
        Object o = this.getValue(sectionName, key);

        boolean ret = defaultValue;

        if (o != null) {
            try {
                ret = Boolean.valueOf(String.valueOf(o));
            } catch (Exception e) {
                Logger.logError(new StringBuilder("setting parse boolean exception ")
                        .append(e.getMessage()).toString());
            }
        }

        return ret;
    }

    private Map<String, Object> getDatabase(String sectionName, boolean create) {
        Map<String, Object> ret = this.databases.get(sectionName);
        if (create && ret == null) {
            ret = new HashMap<String, Object>();
            this.databases.put(sectionName, ret);
        }
        return ret;
    }

    private static String buildParams() {
        String ret = "";

        try {
            JSONObject object = new JSONObject();

            object.put("4", DeviceInfo.getDeviceId());
            object.put("5", "0.1.7");
            object.put("7", AppInfo.getAppVersion());
            object.put("8", AppInfo.getAppName());
            object.put("9", AppInfo.getChannelName());
            object.put("47", DeviceInfo.getChannel());

            Logger.log(new StringBuilder("make params ").append(object.toString())
                    .toString());

            List<String> values = new ArrayList<String>();
            values.add(DeviceInfo.getDeviceId());
            values.add("0.1.7");
            values.add(AppInfo.getAppVersion());
            values.add(AppInfo.getAppName());
            values.add(AppInfo.getChannelName());
            values.add(DeviceInfo.getChannel());
            String str = "";

            for (int idx = 0; idx < values.size(); idx++) {
                str = new StringBuilder(String.valueOf(str)).append(values.get(idx))
                        .append("&").toString();
            }

            String md5 = Md5Util.md5(str);

            object.put("99", md5);

            Logger.log(new StringBuilder("make params md5 ").append(md5)
                    .toString());

            // parse to http params
            ret = "?";
            for (Iterator<?> localIterator = object.keys(); localIterator
                    .hasNext();) {
                Object obj2 = localIterator.next();
                String key = obj2.toString();
                Object value = object.getString(key);
                ret = new StringBuilder(String.valueOf(ret)).append(key)
               .append("=")
               .append(URLEncoder.encode(String.valueOf(value), "UTF-8"))
               .append("&")
               .toString();
            }
        } catch (Exception e) {
            Logger.log(new StringBuilder("makeParams execption, ").append(
                    e.getMessage()).toString());
            ret = "";
        }

        return ret;
    }

    final void loadCache(String cache) {
        if (cache == null) {
            return;
        }

        Logger.log(new StringBuilder("read setting cache: ").append(cache)
                .toString());
        try {
            JSONObject reader = new JSONObject(cache);
            for (Iterator<?> sectionItr = reader.keys(); sectionItr.hasNext();) {
                // section list
                String sectionName = (String) sectionItr.next();
                Object obj = reader.get(sectionName);
                if (obj instanceof JSONObject) {
                    for (Iterator<?> itr = ((JSONObject) obj).keys(); itr
                            .hasNext();) {
                        String key = (String) itr.next();
                        Object value = ((JSONObject) obj).get(key);
                        if (value instanceof String) {
                            Map<String, Object> section = this.getDatabase(
                                    sectionName, true);
                            if (section != null) {
                                section.put(key, value);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            Logger.log(new StringBuilder("load setting exception ")
                    .append(e.getMessage()).toString());
        }
    }

    final String cacheFilePath() {
        String path = FileUploadCallback.getStorageDir();
        String sandboxVal = SandboxFlag.getValue();
        if (sandboxVal == "true") {
            path = new StringBuilder(String.valueOf(path)).append("joyCache/setting/Sandbox/")
                       .append(this.appId).append("/cache").toString();
        } else {
            path = new StringBuilder(String.valueOf(path)).append("joyCache/setting/").append(this.appId)
                       .append("/cache").toString();
        }
        return path;
    }

    private String readCache() {
        String path = this.cacheFilePath();
        byte[] data = null;
        try {
            data = FileReader.read(path);
        } catch (IOException e) {
            Logger.log(new StringBuilder("read setting cache failed").toString());
        }

        if (data != null) {
            try {
                return SettingCallback.decompress(data);
            } catch (UnsupportedEncodingException e) {
                Logger.log(new StringBuilder("get cache UnsupportedEncodingException ").append(
                        e.getMessage()).toString());
            } catch (DataFormatException e) {
                Logger.log(new StringBuilder("get cache DataFormatException ").append(e.getMessage())
                   .toString());
            }
        }
        return null;
    }

}
