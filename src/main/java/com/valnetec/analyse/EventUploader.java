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
    static List<String> pendingHighFiles = new ArrayList<String>();
    static List<String> pendingLowFiles = new ArrayList<String>();


    static public void startUpload() {
        if (pendingHighFiles.isEmpty() && pendingLowFiles.isEmpty()) {
        } else {
            Logger.log(new StringBuilder("start upload").toString());

            boolean onNet = NetworkState.getNetType() != "none";
            if (!onNet) {
                int time = UploadConfig.getRetryInterval();
                Logger.log(new StringBuilder("upload failed for net, try in ").append(time).append(" secends").toString());
                UploadScheduler.getInstance().schedule(time * 1000);
            } else {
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
            Logger.log(new StringBuilder("upload event ").append(event.eventId).toString());
            JSONArray events = new JSONArray();
            events.put(event.toJson());

            JSONObject payload = buildPayload(events);
            boolean isSend = sendData(payload.toString(), new FileWriter(event));
            if (!isSend) {
                Logger.log(new StringBuilder("upload event failed 1 ").append(event.eventId).append(", save it").toString());
                saveEventLater(event);
            }
        } catch (Exception ex) {
            Logger.logError(new StringBuilder("upload event failed eventId is ").append(event.eventId).append(" for ").append(ex.getMessage()).toString());
            saveEventLater(event);
        }
    }

    static public void saveEventLater(AnalyseEvent event) {
        TaskExecutor.execute(new EventTask(2, 0, 0, event));
    }

    static public void addPendingFile(String file, boolean highLevel) {
        if (highLevel) {
            Logger.log(new StringBuilder("upload high level file ").append(file).toString());
            pendingHighFiles.add(0, file);
        } else {
            Logger.log(new StringBuilder("upload low level file ").append(file).toString());
            pendingLowFiles.add(0, file);
        }
        UploadScheduler.getInstance().schedule(0);
    }

    static private void uploadPending(List<String> pendingFiles, boolean highLevel) {
        if (!pendingFiles.isEmpty()) {
            String path = pendingFiles.get(0);
            Logger.log(new StringBuilder("start upload file ").append(path).toString());

            final int SUCCESS = 0;
            final int ERROR_FOR_FILE = 1;
            final int ERROR_FOR_NET = 2;
            int ret = uploadFile(path, highLevel);
            switch (ret) {
            case SUCCESS:
                Logger.log(new StringBuilder("upload file ").append(path).toString());
                pendingFiles.remove(0);
                break;
            case ERROR_FOR_FILE:
                Logger.log(new StringBuilder("upload file ").append(path).append(" failed for bad file").toString());
                FileUploadCallback.deleteIfEmpty(path);
                pendingFiles.remove(0);
                break;
            case ERROR_FOR_NET:
                int time = UploadConfig.getRetryInterval();
                Logger.log(new StringBuilder("upload file ").append(path).append(" failed for net, retry in ").append(time).append(" seconds").toString());
                UploadScheduler.getInstance().schedule(time * 1000);
                break;
            }
        }
    }

    static private int uploadFile(String filePath, boolean highLevel) {
        int ret = 1;
        try {
            byte[] data = null;
            JSONObject payload = null;


            data = FileReader.read(filePath);

            if (data == null) {
                Logger.logError(new StringBuilder("failed to upload file [").append(filePath).append("] load cache failed").toString());
                payload = null;
            } else {
                String cacheBody = SettingCallback.decompress(data);
                JSONArray events = new JSONArray(cacheBody);
                payload = buildPayload(events);
            }


            if (payload == null) {
                Logger.log(new StringBuilder("faild for makeupload").toString());
            } else {
                boolean isSend = sendData(payload.toString(), new FileUploadCallback(filePath, highLevel));
                ret = isSend ? 0 : 2;
            }
        } catch (Exception ex) {
            Logger.log(new StringBuilder("upload file [").append(filePath).append("] failed, ").append(ex.getMessage()).toString());
        }

        return ret;
    }

    static private JSONObject buildPayload(JSONArray events) throws JSONException {
        JSONObject payload = new JSONObject();
        payload.put("events", events);
        payload.put("device", DeviceInfo.getDeviceInfo());
        payload.put("app", AppInfo.getAppInfo());
        payload.put("time", String.valueOf(System.currentTimeMillis() / 1000L));
        return payload;
    }

    static private boolean sendData(String logData, ResponseHandler cb) {

        // setting disable
        boolean isUploadDisabled = UploadConfig.isUploadDisabled();
        if (isUploadDisabled) {
            Logger.log(new StringBuilder("setting disable upload，cancel it").toString());
            return false;
        }

        // wifi only
        String netType = NetworkState.getNetType();
        if (UploadConfig.isWifiOnly() && netType != "wifi") {
            Logger.log(new StringBuilder("setting set upload on wifi only, net state is ").append(netType).append(", upload later").toString());
            return false;
        }

        // do send
        try {
            Logger.log(new StringBuilder("upload data ").append(logData).toString());
            String url = UploadConfig.getUploadUrl();
            Logger.log(new StringBuilder("upload URL ").append(url).toString());
            PostRequest req = new PostRequest(url, SettingCallback.compress(logData));
            HttpManager.getInstance().send(req, cb);
        } catch (Exception ex) {
            Logger.log(new StringBuilder("process upload event failed").toString());
            return false;
        }

        return true;
    }

}
