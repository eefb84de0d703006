/*
 * Base for payment channels. Subclasses implement Pay and report the outcome through the callback,
 * and getPaySucResult builds the success JSON handed back to the script.
 */
package com.common.payInterface;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PayInterface {

	public abstract void Pay(BillInfo billInfo, PayCallBack payCallBack);

	// 支付成功后返回给脚本的结果
	public static String getPaySucResult(String payType, String id) {
		JSONObject result = new JSONObject();
		// Both values are strings, so put is not expected to throw here; a null value leaves its
		// key out.
		try {
			result.put("payType", payType);
			result.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result.toString();
	}
}
