/*
 * The three outcomes of a payment, each reported with the bill info string.
 */
package com.common.payInterface;

public interface PayCallBack {

	void paySuccessful(String billinfo);

	void payFailed(String billinfo);

	void payCancel(String billinfo);
}
