// Stand-in for the carriers' SMS billing (not a billing service): every purchase answers
// payFailed (unpaid) unless a test's own call has set it paid.
package com.common.payInterface;

import android.util.Log;

public class SimPayInterface extends PayInterface {
    private static boolean paid = false;

    // for tests only
    public static void setPaid(boolean paid) {
        SimPayInterface.paid = paid;
    }

    @Override
    public void Pay(BillInfo billInfo, PayCallBack payCallBack) {
        Log.d("SimPayInterface", "sms pay " + billInfo.id + ", paid=" + paid);
        if (paid) {
            payCallBack.paySuccessful(getPaySucResult(billInfo.payType, billInfo.id));
        } else {
            payCallBack.payFailed(billInfo.id);
        }
    }
}
