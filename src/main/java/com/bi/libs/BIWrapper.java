/*
 * Forwards initialization to Coco and Redeem, and forwards event logging, with or without a
 * parameter string, to Coco.
 */
package com.bi.libs;

import android.content.Context;

public class BIWrapper {
	
	public static void Init(Context context){
		Coco.init(context);
		Redeem.init(context);
	}
	
	public static void logEvent(String eventId){
		Coco.onEvent(eventId);
	}
	
	public static void logEvent(String eventId,String params){
		Coco.onEvent(eventId,params);
	}
	
}
