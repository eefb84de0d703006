/*
 * write creates the file through FileUploadCallback.createFile and replaces its contents. Each
 * instance handles the HTTP result of uploading one event.
 */
package com.valnetec.analyse;

import java.io.FileOutputStream;
import java.io.IOException;

import com.valnetec.net.http.ResponseHandler;

// writes cache files; as the handler of an event upload, saves the event when it fails
final class FileWriter implements ResponseHandler {
    private AnalyseEvent event;

    FileWriter(AnalyseEvent event) {
        this.event = event;
    }

    static void write(String path, byte[] data) throws IOException {
        FileUploadCallback.createFile(path);
        FileOutputStream out = new FileOutputStream(path);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    @Override
    public void onSuccess(String data) {
        Logger.log("upload event " + this.event.eventId + " success");
    }

    @Override
    public void onFailure() {
        // A failed upload goes to saveEventLater, so the event is kept on disk for a retry instead
        // of being lost.
        Logger.log("upload event failed 2 " + this.event.eventId + ", save it");
        EventUploader.saveEventLater(this.event);
    }
}
