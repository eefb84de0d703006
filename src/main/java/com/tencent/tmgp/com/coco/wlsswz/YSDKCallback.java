/*
 * Receives YSDK login and payment notifications on behalf of one Game. Login notices are only
 * logged. A payment notice becomes Game.OnPayResult(true) only when the flag equals PAY_SUCCESS.
 */
package com.tencent.tmgp.com.coco.wlsswz;

import android.util.Log;

import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

public class YSDKCallback implements UserListener, BuglyListener, PayListener {
    public static final String TAG = "wlss2_qq";
    private Game game;

    public YSDKCallback(Game game) {
        this.game = game;
    }

    @Override
    public void OnLoginNotify(UserLoginRet ret) {
        Log.d(TAG, "OnLoginNotify flag=" + ret.flag + ", msg=" + ret.msg);
    }

    @Override
    public void OnPayNotify(PayRet ret) {
        if (ret.flag == PayRet.PAY_SUCCESS) {
            Log.d(TAG, "OnPayNotify paid");
            this.game.OnPayResult(true);
        } else {
            // Any other flag is only logged, so Game hears nothing of it.
            Log.d(TAG, "OnPayNotify not paid flag=" + ret.flag + ", msg=" + ret.msg);
        }
    }
}
