/*
 * Front door of the analytics library. init sets up the app context and settings, then queues
 * event files that an earlier run left in the cache directory. The onEvent and charge methods wrap
 * their data in an AnalyseEvent and hand it to EventUploader. Charge events pack their fields into
 * a JSON object string and are marked high level; plain events are not.
 */
package com.bi.libs;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import com.valnetec.analyse.AnalyseEvent;
import com.valnetec.analyse.AppInfo;
import com.valnetec.analyse.EventTask;
import com.valnetec.analyse.EventUploader;
import com.valnetec.analyse.FileUploadCallback;
import com.valnetec.analyse.SettingManager;

public class Coco {

	/**
	 * AppInfo is set first, since the analyse classes read their context from it.
	 */
	public static void init(Context context) {
		AppInfo.init(context);
		SettingManager.init(context.getPackageName());
		SettingManager.getInstance().refresh();

		// events saved by an earlier run
		List<String> files = new ArrayList<String>();
		File cacheDir = new File(EventTask.cacheDir());
		// A missing cache directory leaves the list empty, so nothing is queued.
		if (cacheDir.isDirectory()) {
			FileUploadCallback.collectFiles(cacheDir, files);
		}
		for (String file : files) {
			// Left-over files are queued with false, whatever level their events had when saved.
			EventUploader.addPendingFile(file, false);
		}
	}

	public static void onEvent(String eventId) {
		EventUploader.uploadEvent(new AnalyseEvent(eventId, null, false));
	}

	public static void onEvent(String eventId, String params) {
		EventUploader.uploadEvent(new AnalyseEvent(eventId, params, false));
	}

	/**
	 * count and num are autoboxed, so the JSON holds them as numbers: count 6 and num 60 give
	 * "count":6 and "num":60.
	 */
	public static void onChargeRequest(String orderId, String id, int count, int num, String payType) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("orderId", orderId);
		params.put("id", id);
		params.put("count", count);
		params.put("num", num);
		params.put("payType", payType);
		onChargeEvent("charge_request", params);
	}

	public static void onChargeSuccess(String orderId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("orderId", orderId);
		onChargeEvent("charge_success", params);
	}

	public static void onChargeFailed(String orderId, String reason) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("orderId", orderId);
		params.put("reason", reason);
		onChargeEvent("charge_failed", params);
	}

	private static void onChargeEvent(String eventId, Map<String, Object> params) {
		// true marks charge events high level, and EventTask passes that flag on to
		// EventUploader.addPendingFile.
		EventUploader.uploadEvent(new AnalyseEvent(eventId, new JSONObject(params).toString(), true));
	}
}
