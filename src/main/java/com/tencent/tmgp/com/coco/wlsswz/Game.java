/*
 * Main game activity that connects the YSDK login and payment SDK to the activity lifecycle. On
 * creation it stores itself in a static field, initialises the pay-out interface, starts YSDK and
 * requests a guest login at once. Pay stores the bill and callback, then either asks for login
 * again or passes the bill to BuyGoods to start a YSDK purchase; OnPayResult later reads the same
 * stored bill. Each lifecycle override calls super and then forwards the same event to YSDK.
 */
package com.tencent.tmgp.com.coco.wlsswz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.cyledor.pay.outinterface.PayOutInterface;
import com.common.libs.CommonActivity;
import com.common.payInterface.BillInfo;
import com.common.payInterface.PayCallBack;
import com.common.payInterface.PayInterface;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.pay.PayItem;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.Timer;
import java.util.TimerTask;

public class Game extends CommonActivity {
    /**
     * Static reference that onCreate sets to the most recently created instance.
     */
    protected static Context game = null;
    public static final String TAG = "wlss2_qq";
    private PayCallBack m_payCallBack = null;
    private BillInfo m_billInfo = null;
    public String env = "release";

    @Override
    protected void onCreate(Bundle bundle) {
        Log.d(TAG, "Game onCreate begin");
        super.onCreate(bundle);
        game = this;
        this.m_billInfo = null;
        this.m_payCallBack = null;
        PayOutInterface.initActivity(this);
        InitSDK();
        setupMMU("YOUR_AD_SLOT_ID");
        Log.d(TAG, "Game onCreate end");
    }

    @Override
    protected void onResume() {
        super.onResume();
        YSDKApi.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        YSDKApi.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        YSDKApi.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YSDKApi.onDestroy(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        YSDKApi.onRestart(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        YSDKApi.handleIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        YSDKApi.onActivityResult(requestCode, resultCode, data);
    }

    private void InitSDK() {
        // YSDK is created before the listeners are set and the launch intent is handled, and a
        // guest login is requested straight away.
        YSDKApi.onCreate(this);
        YSDKApi.setUserListener(new YSDKCallback(this));
        YSDKApi.setBuglyListener(new YSDKCallback(this));
        YSDKApi.handleIntent(getIntent());
        Login();
    }

    public void Login() {
        LoginGuest();
    }

    public void LoginGuest() {
        YSDKApi.login(ePlatform.Guest);
    }

    public void logout() {
        YSDKApi.logout();
    }

    /**
     * The bill and callback are stored first so BuyGoods and OnPayResult can read them; a nonzero
     * login-record flag means no valid login, so the method only requests login again and returns
     * without buying.
     */
    public void Pay(BillInfo billInfo, PayCallBack payCallBack) {
        this.m_billInfo = billInfo;
        this.m_payCallBack = payCallBack;
        UserLoginRet userLoginRet = new UserLoginRet();
        YSDKApi.getLoginRecord(userLoginRet);
        if (userLoginRet.flag != 0) {
            Log.e(TAG, "please login first：" + userLoginRet.toString());
            Login();
            return;
        }
        BuyGoods();
    }

    void BuyGoods() {
        PayItem payItem = new PayItem();
        // Needs a bill stored by Pay; if none was stored, m_billInfo is null and this throws. The
        // price is the bill count times 10 (count 6 gives 60), and num is always 1.
        payItem.id = this.m_billInfo.id;
        payItem.name = this.m_billInfo.name;
        payItem.desc = this.m_billInfo.name;
        payItem.price = this.m_billInfo.count * 10;
        payItem.num = 1;
        Log.e(TAG, "BuyGoods：id=" + payItem.id + ", name=" + payItem.name + ", price=" + payItem.price + ", num" + payItem.num);
        YSDKApi.buyGoods("1", payItem, "YOUR_MIDAS_APP_KEY", null, "midasExt", "ysdkExt", new YSDKCallback(this));
    }

    /**
     * Uses the bill and callback from the most recent Pay call, passing the bill's pay type and id
     * to PayInterface to build the success result.
     */
    public void OnPayResult(boolean bSuc) {
        this.m_payCallBack.paySuccessful(PayInterface.getPaySucResult(this.m_billInfo.payType, this.m_billInfo.id));
    }

    private void setupMMU(String slotId) {
        Log.d(TAG, "setup mmu");
    }

    public void ShowAd(String value) {
        Log.d(TAG, "show ad");
    }

    // Shows the toast after a 3 second delay.
    private void execToast(final Toast toast) {
        // The task runs on the Timer's own background thread after 3000 ms, not on the main
        // thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                initToast(toast);
            }
        }, 3000L);
    }

    private void initToast(Toast toast) {
        toast.show();
    }
}
