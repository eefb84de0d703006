/*
 * A process-wide singleton that, once init has run, is the default uncaught exception handler.
 * Each crash is logged and its stack trace is written to a timestamped file in the app's files
 * directory. The exception then goes to whichever handler was installed before.
 */
package com.common.libs;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

// 未捕获异常写入崩溃日志，再交给原来的处理器
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public static final String TAG = "wlss2_qq";

	private static CrashHandler instance = new CrashHandler();

	private Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// The check keeps a second init from storing this handler as its own predecessor, which
		// would make uncaughtException call itself without end.
		if (current != this) {
			defaultHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter trace = new StringWriter();
		ex.printStackTrace(new PrintWriter(trace));
		Log.e(TAG, "crash in thread " + thread.getName() + "\n" + trace);

		// The name is crash_ plus the current milliseconds, so crashes in different milliseconds
		// get separate files. init must have run, since context is read here.
		File file = new File(context.getFilesDir(), "crash_" + System.currentTimeMillis() + ".log");
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(trace.toString().getBytes("UTF-8"));
			} finally {
				out.close();
			}
			Log.d(TAG, "crash log saved to " + file.getAbsolutePath());
		} catch (IOException e) {
			Log.e(TAG, "save crash log failed " + e.getMessage());
		}

		// Null when no handler was installed before init; then nothing further is called.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
