// Stand-in for the platform SDK (not the SDK, no service behind it): it logs the lifecycle calls,
// keeps the login record and answers every purchase unpaid unless a test's own call has set it paid.
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayItem;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

public class YSDKApi {
    public static final String TAG = "YSDKApi";

    private static UserListener userListener;
    private static ePlatform loginPlatform = null;
    private static boolean paid = false;

    public static void onCreate(Activity activity) {
        Log.d(TAG, "onCreate");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public static void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    public static void handleIntent(Intent intent) {
        Log.d(TAG, "handleIntent " + intent);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    /**
     * The listener is dropped, so no crash report callback ever reaches it, unlike the SDK, which
     * keeps and uses it.
     */
    public static void setBuglyListener(BuglyListener listener) {
        Log.d(TAG, "setBuglyListener");
    }

    /**
     * Login succeeds at once with no sign-in step, and the listener hears it before this returns,
     * unlike the SDK, which signs the user in first.
     */
    public static void login(ePlatform platform) {
        loginPlatform = platform;
        UserLoginRet ret = new UserLoginRet();
        getLoginRecord(ret);
        Log.d(TAG, "login " + platform);
        if (userListener != null) {
            userListener.OnLoginNotify(ret);
        }
    }

    public static void logout() {
        loginPlatform = null;
        Log.d(TAG, "logout");
    }

    public static void getLoginRecord(UserLoginRet ret) {
        if (loginPlatform != null) {
            ret.flag = UserLoginRet.LOGIN_SUCCESS;
            ret.msg = loginPlatform.name();
        } else {
            ret.flag = UserLoginRet.NOT_LOGGED_IN;
            ret.msg = "not logged in";
        }
    }

    // for tests only
    public static void setPaid(boolean paid) {
        YSDKApi.paid = paid;
    }

    public static void buyGoods(String zoneId, PayItem payItem, String appKey, byte[] appResData,
            String midasExt, String ysdkExt, PayListener listener) {
        Log.d(TAG, "buyGoods " + payItem.id + " price " + payItem.price + " x " + payItem.num);
        PayRet ret = new PayRet();
        if (paid) {
            ret.flag = PayRet.PAY_SUCCESS;
        } else {
            ret.msg = "unpaid";
        }
        listener.OnPayNotify(ret);
    }
}
