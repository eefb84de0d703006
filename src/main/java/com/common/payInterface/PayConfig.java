/*
 * Maps the SIM operator code (MCC plus MNC) from TelephonyManager to one of four small ints, using
 * fixed code lists checked in order.
 */
package com.common.payInterface;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.List;

public class PayConfig {

	public static final int SIM_NONE = 0;
	public static final int SIM_CHINA_MOBILE = 1;
	public static final int SIM_CHINA_UNICOM = 2;
	public static final int SIM_CHINA_TELECOM = 3;

	private static final List<String> CHINA_MOBILE = Arrays.asList("46000", "46002", "46004", "46007", "46008");
	private static final List<String> CHINA_UNICOM = Arrays.asList("46001", "46006", "46009");
	private static final List<String> CHINA_TELECOM = Arrays.asList("46003", "46005", "46011");

	// 根据sim卡的运营商返回类型，没有sim卡返回0
	public static int GetSimType(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// A code found in none of the lists, such as 46010 or 310260, gives SIM_NONE.
		String operator = tm.getSimOperator();
		if (CHINA_MOBILE.contains(operator)) {
			return SIM_CHINA_MOBILE;
		} else if (CHINA_UNICOM.contains(operator)) {
			return SIM_CHINA_UNICOM;
		} else if (CHINA_TELECOM.contains(operator)) {
			return SIM_CHINA_TELECOM;
		}
		return SIM_NONE;
	}
}
