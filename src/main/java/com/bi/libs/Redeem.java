/*
 * Holds the context passed to init in a static field.
 */
package com.bi.libs;

import android.content.Context;

public class Redeem {

	private static Context context;

	public static void init(Context context) {
		Redeem.context = context;
	}
}
