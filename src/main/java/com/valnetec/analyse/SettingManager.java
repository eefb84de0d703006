/*
 * Holds app settings as named sections of key-value pairs, seeded from a compressed cache file
 * when the singleton is created and refreshed from a settings server on request. refresh sends a
 * GET with signed device and app parameters; SettingCallback merges the reply into databases and
 * rewrites the cache. Typed getters read a value by section and key and return the caller's
 * default when the section or key is absent or, for ints, unparsable. getInstance returns null
 * until init has been called.
 */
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
        // Only the first call creates the instance; later calls with another appId are ignored.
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
    /**
     * Maps each section name to its key map. It is package-visible so SettingCallback can read it
     * when writing the cache. Every stored value is a String, because loadCache is the only code
     * that adds entries.
     */
    Map<String, Map<String, Object>> databases;

    static {
        serverUrl = "http://settings.example/as/s";
    }

    private SettingManager(String appId) {
        this.databases = new HashMap<String, Map<String, Object>>();
        this.appId = appId;

        Logger.log("load setting from cache");
        // The cache is loaded synchronously in the constructor, so cached settings are readable
        // before any refresh reply arrives.
        String content = this.readCache();
        this.loadCache(content);
    }

    @Override
    public synchronized final void refresh() {
        // request
        String url = serverUrl + buildParams();
        Logger.log("get setting from " + url);
        // Returns once the request is handed off; settings change later, when SettingCallback
        // runs. If buildParams fails, the bare server URL is requested.
        HttpManager.getInstance().send(new GetRequest(url), new SettingCallback(this));
    }

    /**
     * A missing section and a missing key both give null, which the typed getters turn into the
     * default.
     */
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
        // Any non-null value is converted to a string.
        return o != null ? String.valueOf(o) : defaultValue;
    }

    @Override
    public synchronized final int getInt(String sectionName, String key,
            int defaultValue) {
        Object o = this.getValue(sectionName, key);

        int ret = defaultValue;

        if (o != null) {
            try {
                // For example, "42" gives 42, while "4.2" or "" fail to parse, are logged, and
                // yield the default.
                ret = Integer.parseInt(String.valueOf(o));
            } catch (Exception e) {
                Logger.logError("setting parse int exception " + e.getMessage());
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
                // Boolean.valueOf does not throw: "true" in any letter case gives true, and any
                // other text, such as "yes" or "1", gives false rather than the default.
                ret = Boolean.valueOf(String.valueOf(o));
            } catch (Exception e) {
                Logger.logError("setting parse boolean exception " + e.getMessage());
            }
        }

        return ret;
    }

    /**
     * Reads pass create=false, so lookups never add empty sections; only loadCache creates them.
     */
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

            Logger.log("make params " + object);

            // The same six values are each followed by "&" and then hashed; e.g. values a and b
            // would give "a&b&" before hashing.
            List<String> values = new ArrayList<String>();
            values.add(DeviceInfo.getDeviceId());
            values.add("0.1.7");
            values.add(AppInfo.getAppVersion());
            values.add(AppInfo.getAppName());
            values.add(AppInfo.getChannelName());
            values.add(DeviceInfo.getChannel());
            String str = "";

            for (int idx = 0; idx < values.size(); idx++) {
                str += values.get(idx) + "&";
            }

            String md5 = Md5Util.md5(str);

            // The hash is added after it is computed, so it is not part of the hashed text.
            object.put("99", md5);

            Logger.log("make params md5 " + md5);

            // parse to http params
            ret = "?";
            for (Iterator<String> keys = object.keys(); keys.hasNext();) {
                String key = keys.next();
                String value = object.getString(key);
                // Every value is URL-encoded, and each pair ends with "&", including the last one.
                ret += key + "=" + URLEncoder.encode(value, "UTF-8") + "&";
            }
        } catch (Exception e) {
            Logger.log("makeParams execption, " + e.getMessage());
            // Any failure drops all parameters, not just the one that failed.
            ret = "";
        }

        return ret;
    }

    /**
     * Null means there is no cache and is ignored. Only object-valued sections and string values
     * are taken, so numbers, booleans and nested objects are skipped. Text that does not parse as
     * JSON, such as the empty string from failed decompression, is logged and adds nothing.
     */
    final void loadCache(String cache) {
        if (cache == null) {
            return;
        }

        Logger.log("read setting cache: " + cache);
        try {
            JSONObject reader = new JSONObject(cache);
            for (Iterator<String> sectionItr = reader.keys(); sectionItr.hasNext();) {
                // section list
                String sectionName = sectionItr.next();
                Object obj = reader.get(sectionName);
                if (obj instanceof JSONObject) {
                    for (Iterator<String> itr = ((JSONObject) obj).keys(); itr.hasNext();) {
                        String key = itr.next();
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
            Logger.log("load setting exception " + e.getMessage());
        }
    }

    final String cacheFilePath() {
        String path = FileUploadCallback.getStorageDir();
        String sandboxVal = SandboxFlag.getValue();
        if (sandboxVal == "true") {
            // Sandbox mode keeps its cache in a separate directory, so sandbox and normal settings
            // stay apart for each appId; e.g. appId A outside sandbox gives the storage dir plus
            // "joyCache/setting/A/cache".
            path += "joyCache/setting/Sandbox/" + this.appId + "/cache";
        } else {
            path += "joyCache/setting/" + this.appId + "/cache";
        }
        return path;
    }

    private String readCache() {
        String path = this.cacheFilePath();
        byte[] data = null;
        try {
            // A read failure is logged and treated like a missing cache.
            data = FileReader.read(path);
        } catch (IOException e) {
            Logger.log("read setting cache failed");
        }

        if (data != null) {
            try {
                // Corrupt data can yield a truncated or empty string, which loadCache then fails
                // to parse and logs.
                return SettingCallback.decompress(data);
            } catch (UnsupportedEncodingException e) {
                Logger.log("get cache UnsupportedEncodingException " + e.getMessage());
            } catch (DataFormatException e) {
                Logger.log("get cache DataFormatException " + e.getMessage());
            }
        }
        return null;
    }

}
