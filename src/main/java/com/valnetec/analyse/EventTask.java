/*
 * Runs on an executor to persist one event. It wraps the event JSON in a one-element array,
 * compresses it, writes it under a random name in the cache directory, and registers the path with
 * EventUploader for upload.
 */
package com.valnetec.analyse;

import java.util.UUID;

import org.json.JSONArray;

// a task of the executor, as (what, arg1, arg2, event); SAVE_EVENT writes the event to a cache file to upload later
public final class EventTask implements Runnable {
    static final int SAVE_EVENT = 2;

    private int what;
    private AnalyseEvent event;

    EventTask(int what, int arg1, int arg2, AnalyseEvent event) {
        this.what = what;
        this.event = event;
    }

    public static String cacheDir() {
        return FileUploadCallback.getStorageDir() + "joyCache/event/";
    }

    @Override
    public void run() {
        // Any what other than SAVE_EVENT makes the task do nothing.
        if (this.what != SAVE_EVENT) {
            return;
        }
        // A random UUID name keeps two saved events from overwriting each other.
        String path = cacheDir() + UUID.randomUUID();
        try {
            JSONArray events = new JSONArray();
            events.put(this.event.toJson());
            FileWriter.write(path, SettingCallback.compress(events.toString()));
            Logger.log("save event " + this.event.eventId + " to " + path);
            // The path is registered only after the write succeeds; a failed write is logged and
            // the event is dropped.
            EventUploader.addPendingFile(path, this.event.highLevel);
        } catch (Exception e) {
            Logger.logError("save event " + this.event.eventId + " failed " + e.getMessage());
        }
    }
}
