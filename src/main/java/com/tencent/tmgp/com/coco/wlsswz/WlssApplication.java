/*
 * Application entry point that attaches the auth SDK first, then runs the platform onCreate and
 * initialises the pay-out interface with the application context.
 */
package com.tencent.tmgp.com.coco.wlsswz;

import android.app.Application;
import android.util.Log;

import com.cyledor.pay.outinterface.PayOutInterface;
import com.wh.authsdk.AuthApplication;

public class WlssApplication extends Application {
    public static final String TAG = "wlss2_qq";

    @Override
    public void onCreate() {
        AuthApplication.attach(this);
        Log.d(TAG, "WlssApplication onCreate begin");
        super.onCreate();
        PayOutInterface.initApplication(this);
        Log.d(TAG, "WlssApplication onCreate end");
    }
}
