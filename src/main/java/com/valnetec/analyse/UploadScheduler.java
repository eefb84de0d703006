/*
 * Singleton that runs EventUploader.startUpload once after a delay, on its own single thread.
 * Every schedule call adds another run, since calls are not merged.
 */
package com.valnetec.analyse;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class UploadScheduler {
    private static UploadScheduler instance = new UploadScheduler();

    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    static UploadScheduler getInstance() {
        return instance;
    }

    /**
     * The delay is in milliseconds, so a retry interval of 1 second is 1000 here.
     */
    void schedule(long delayMillis) {
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                EventUploader.startUpload();
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }
}
