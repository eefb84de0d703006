/*
 * Receives the settings response from the server, merges its data section into the
 * SettingManager's in-memory sections, and writes every section back to the cache file as
 * compressed JSON. Also provides the static compress and decompress pair, which uses deflate and
 * inflate on UTF-8 text. That pair serves the settings cache as well as the upload bodies and
 * cached event files in EventUploader.
 */
package com.valnetec.analyse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import org.json.JSONException;
import org.json.JSONObject;

import com.valnetec.net.http.ResponseHandler;

public class SettingCallback implements ResponseHandler {
    /**
     * Set only by the package constructor; onSuccess relies on it being set.
     */
    SettingManager manager;

    SettingCallback(SettingManager manager) {
        this.manager = manager;
    }

    public SettingCallback() {
    }

    /**
     * finish() must come before the loop, or finished() would never become true. Each deflate call
     * drains up to 1024 bytes, and the output buffer is sized from the input length as a starting
     * hint. end() in finally frees the Deflater's native memory even if writing fails.
     */
    private static byte[] deflate(byte[] data, int off, int len, int level) {
        ByteArrayOutputStream output = new ByteArrayOutputStream(len);
        Deflater zipper = new Deflater();
        try {
            zipper.setLevel(level);
            zipper.setInput(data, off, len);
            zipper.finish();
            byte[] readBuf = new byte[1024];
            int readLen;
            while (zipper.finished() == false) {
                readLen = zipper.deflate(readBuf);
                output.write(readBuf, 0, readLen);
            }
        } finally {
            zipper.end();
        }

        return output.toByteArray();
    }

    public static byte[] compress(String str) throws UnsupportedEncodingException {
        byte[] input = str.getBytes("UTF-8");
        // A Deflater built with no arguments writes the zlib format, which the Inflater in
        // decompress reads.
        return deflate(input, 0, input.length, Deflater.BEST_COMPRESSION);
    }

    // Inflates the data and decodes it as UTF-8; inflate errors are printed, not thrown.
    public static String decompress(byte[] data) throws DataFormatException, UnsupportedEncodingException {
        ByteArrayOutputStream output = new ByteArrayOutputStream(data.length);
        // Empty input skips inflation and yields an empty string.
        if (data.length > 0) {
            Inflater decompresser = new Inflater();
            try {
                try {
                    decompresser.setInput(data);
                    byte[] readBuf = new byte[1024];
                    int readLen;
                    while (!decompresser.finished()) {
                        readLen = decompresser.inflate(readBuf);
                        // Guards against truncated input: zero output while the inflater still
                        // needs input would otherwise loop forever. Bytes already written are
                        // still decoded and returned after the error is printed.
                        if (readLen == 0 && decompresser.needsInput()) {
                            throw new DataFormatException("data ends before the end of the stream");
                        }
                        output.write(readBuf, 0, readLen);
                    }
                } finally {
                    decompresser.end();
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }

        return new String(output.toByteArray(), "UTF-8");
    }

    @Override
    public void onSuccess(String data) {

        Logger.log("load setting from server " + data);
        try {
            JSONObject jobj = new JSONObject(data);

            // Only a status of "ok" is applied. A missing status or data key throws a
            // JSONException, which is caught below and leaves settings unchanged.
            if (jobj.getString("status").equals("ok")) {
                jobj = jobj.getJSONObject("data");
                if (jobj != null) {
                    // loadCache merges the response: its keys overwrite same-named keys, other
                    // cached keys stay, and only string values are kept.
                    this.manager.loadCache(jobj.toString());
                    JSONObject cacheBody = new JSONObject();
                    // The whole merged map is written, not just the response, so the file holds
                    // everything loaded so far.
                    for (Map.Entry<String, Map<String, Object>> entry : this.manager.databases.entrySet()) {
                        String key = entry.getKey();
                        Map<String, Object> value = entry.getValue();
                        try {
                            cacheBody.put(key, new JSONObject(value));
                        } catch (JSONException e) {
                            Logger.log("save cache exception " + e.getMessage());
                        }
                    }
                    // write cache
                    String cacheFile = this.manager.cacheFilePath();
                    byte[] content = null;
                    try {
                         content = compress(cacheBody.toString());
                         FileWriter.write(cacheFile, content);
                    } catch (IOException e) {
                        Logger.log("write file exception " + e.getMessage());
                    }
                }
            }

        } catch (JSONException e) {
            Logger.log("loadSettingFromServer exception, " + e.getMessage());
        }
    }

    @Override
    public void onFailure() {
        Logger.log("load setting from server failed");
    }
}
