/*
 * ParseBillInfo reads each field with an opt getter, so absent keys give empty strings and zeros.
 */
package com.common.payInterface;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

// 脚本传来的计费点信息
public class BillInfo {

	public String id;
	public String name;
	public String payType;
	public int count;
	public int num;

	public static BillInfo ParseBillInfo(String billInfo) {
		BillInfo info = new BillInfo();
		try {
			JSONObject json = new JSONObject(billInfo);
			info.id = json.optString("id");
			info.name = json.optString("name");
			info.payType = json.optString("payType");
			info.count = json.optInt("count");
			info.num = json.optInt("num");
		} catch (JSONException e) {
			Log.e("wlss2_qq", "ParseBillInfo failed: " + billInfo);
		}
		return info;
	}
}
