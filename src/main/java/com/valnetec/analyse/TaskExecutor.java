/*
 * Runs analyse tasks one at a time, in submission order, on a single background thread.
 */
package com.valnetec.analyse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class TaskExecutor {
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    static void execute(Runnable task) {
        executor.execute(task);
    }
}
