/*
 * Sends analytics events to an upload URL and drains two queues of cached event files, high
 * priority before low. A single event is wrapped with device, app and time data, compressed and
 * posted; if sending is refused or throws, it is handed to a background task to be saved. A cached
 * file is added at the front of its queue and an immediate scheduler run is requested. Each
 * startUpload call handles at most one file, and FileUploadCallback later deletes that file,
 * requeues it, or schedules the next run. The queue lists are shared with FileUploadCallback.
 */
package com.valnetec.analyse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.valnetec.net.http.HttpManager;
import com.valnetec.net.http.PostRequest;
import com.valnetec.net.http.ResponseHandler;

final public  class EventUploader {
    /**
     * Package-visible so FileUploadCallback can put failed files back and check whether work
     * remains.
     */
    static List<String> pendingHighFiles = new ArrayList<String>();
    static List<String> pendingLowFiles = new ArrayList<String>();


    static public void startUpload() {
        if (!pendingHighFiles.isEmpty() || !pendingLowFiles.isEmpty()) {
            Logger.log("start upload");

            // With no network nothing leaves the queues. A retry is scheduled after the configured
            // interval, converted from seconds to milliseconds (e.g. 30 becomes 30000).
            boolean onNet = NetworkState.getNetType() != "none";
            if (!onNet) {
                int time = UploadConfig.getRetryInterval();
                Logger.log("upload failed for net, try in " + time + " secends");
                UploadScheduler.getInstance().schedule(time * 1000);
            } else {
                // One file per call, and the low queue is touched only once the high queue is
                // empty.
                if (!pendingHighFiles.isEmpty()) {
                    uploadPending(pendingHighFiles, true);
                } else if (!pendingLowFiles.isEmpty()) {
                    uploadPending(pendingLowFiles, false);
                }
            }
        }
    }

    static public void uploadEvent(AnalyseEvent event) {
        try {
            Logger.log("upload event " + event.eventId);
            JSONArray events = new JSONArray();
            events.put(event.toJson());

            JSONObject payload = buildPayload(events);
            // True here only means the request was handed to HttpManager; the server's answer goes
            // to the FileWriter handler built from the event.
            boolean isSend = sendData(payload.toString(), new FileWriter(event));
            if (!isSend) {
                Logger.log("upload event failed 1 " + event.eventId + ", save it");
                saveEventLater(event);
            }
        } catch (Exception ex) {
            Logger.logError("upload event failed eventId is " + event.eventId + " for " + ex.getMessage());
            saveEventLater(event);
        }
    }

    static public void saveEventLater(AnalyseEvent event) {
        TaskExecutor.execute(new EventTask(EventTask.SAVE_EVENT, 0, 0, event));
    }

    static public void addPendingFile(String file, boolean highLevel) {
        if (highLevel) {
            Logger.log("upload high level file " + file);
            // Inserting at the front makes the most recently added file the next one uploaded.
            pendingHighFiles.add(0, file);
        } else {
            Logger.log("upload low level file " + file);
            pendingLowFiles.add(0, file);
        }
        UploadScheduler.getInstance().schedule(0);
    }

    /**
     * Peeks at the head without removing it, so a network refusal leaves the file queued for the
     * retry. A bad file is dequeued and deleted (deleteIfEmpty deletes any non-directory path). On
     * success the file is only dequeued here; FileUploadCallback deletes it once the server
     * answers or requeues it on failure.
     */
    static private void uploadPending(List<String> pendingFiles, boolean highLevel) {
        if (!pendingFiles.isEmpty()) {
            String path = pendingFiles.get(0);
            Logger.log("start upload file " + path);

            final int SUCCESS = 0;
            final int ERROR_FOR_FILE = 1;
            final int ERROR_FOR_NET = 2;
            int ret = uploadFile(path, highLevel);
            switch (ret) {
            case SUCCESS:
                Logger.log("upload file " + path);
                pendingFiles.remove(0);
                break;
            case ERROR_FOR_FILE:
                Logger.log("upload file " + path + " failed for bad file");
                FileUploadCallback.deleteIfEmpty(path);
                pendingFiles.remove(0);
                break;
            case ERROR_FOR_NET:
                int time = UploadConfig.getRetryInterval();
                Logger.log("upload file " + path + " failed for net, retry in " + time + " seconds");
                UploadScheduler.getInstance().schedule(time * 1000);
                break;
            }
        }
    }

    static private int uploadFile(String filePath, boolean highLevel) {
        // Defaults to 1 (bad file), so a failed read, a missing payload or any exception,
        // including JSON or decompression errors, counts as a bad file. The result is 2 only when
        // sendData refuses, e.g. uploads are disabled or the device is not on wifi in wifi-only
        // mode.
        int ret = 1;
        try {
            JSONObject payload = null;
            byte[] data = FileReader.read(filePath);

            if (data == null) {
                Logger.logError("failed to upload file [" + filePath + "] load cache failed");
            } else {
                String cacheBody = SettingCallback.decompress(data);
                JSONArray events = new JSONArray(cacheBody);
                payload = buildPayload(events);
            }


            if (payload == null) {
                Logger.log("faild for makeupload");
            } else {
                boolean isSend = sendData(payload.toString(), new FileUploadCallback(filePath, highLevel));
                ret = isSend ? 0 : 2;
            }
        } catch (Exception ex) {
            Logger.log("upload file [" + filePath + "] failed, " + ex.getMessage());
        }

        return ret;
    }

    /**
     * time is Unix seconds as a string, from integer division of milliseconds; e.g. 5500 ms gives
     * "5".
     */
    static private JSONObject buildPayload(JSONArray events) throws JSONException {
        JSONObject payload = new JSONObject();
        payload.put("events", events);
        payload.put("device", DeviceInfo.getDeviceInfo());
        payload.put("app", AppInfo.getAppInfo());
        payload.put("time", String.valueOf(System.currentTimeMillis() / 1000L));
        return payload;
    }

    /**
     * Checks run in order, disabled upload first and then wifi-only mode, and either one returns
     * false before any request is built. The body is the deflate-compressed UTF-8 form of the JSON
     * text.
     */
    static private boolean sendData(String logData, ResponseHandler cb) {

        // setting disable
        boolean isUploadDisabled = UploadConfig.isUploadDisabled();
        if (isUploadDisabled) {
            Logger.log("setting disable upload，cancel it");
            return false;
        }

        // wifi only
        String netType = NetworkState.getNetType();
        if (UploadConfig.isWifiOnly() && netType != "wifi") {
            Logger.log("setting set upload on wifi only, net state is " + netType + ", upload later");
            return false;
        }

        // do send
        try {
            Logger.log("upload data " + logData);
            String url = UploadConfig.getUploadUrl();
            Logger.log("upload URL " + url);
            PostRequest req = new PostRequest(url, SettingCallback.compress(logData));
            HttpManager.getInstance().send(req, cb);
        } catch (Exception ex) {
            Logger.log("process upload event failed");
            return false;
        }

        return true;
    }

}
