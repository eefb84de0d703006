/*
 * Carries purchase requests from a Unity script to payment code. initActivity builds the single
 * static instance with a main-looper Handler and a SimPayInterface, and Pay posts the bill string
 * to run on that Handler. PayRunnable parses the bill, logs a charge request under a random order
 * id, then sends it either to the SIM payment interface or to the hosting Game activity. Each
 * outcome is sent back to the Unity object AndroidScript and logged through Coco. initActivity
 * must run before GetSimType or Pay, since both read the static instance.
 */
package com.cyledor.pay.outinterface;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.bi.libs.Coco;
import com.common.libs.CrashHandler;
import com.common.payInterface.BillInfo;
import com.common.payInterface.PayCallBack;
import com.common.payInterface.PayConfig;
import com.common.payInterface.PayInterface;
import com.common.payInterface.SimPayInterface;
import com.tencent.tmgp.com.coco.wlsswz.Game;
import com.unity3d.player.UnityPlayer;

import java.util.Date;
import java.util.UUID;

public class PayOutInterface {

	public static final int ERROR_CODE_NOSIM = 1;		// 没sim卡
	public static final int ERROR_CODE_NOTCT = 2;

	public static final String TAG = "wlss2_qq" ;
	public static String paiId = "";
	
	// interface获取所需要的数据
	private Context context;
	private Handler handler;
	
	private PayInterface simPayInterface = null;
	private PayRunnable payRunnable = new PayRunnable();
	
	// 单实例类，唯一实例
	public static PayOutInterface i;
	/**
	 * Each call replaces any earlier instance. The Handler is bound to the context's main looper,
	 * so posted payments run on the main thread.
	 */
	public static void initActivity(Context context) {
		
		Log.d(TAG, " PayOutInterface Init begin");
		
		i = new PayOutInterface();
		i.context = context;
		
		i.handler = new Handler(context.getMainLooper()); 
		i.simPayInterface = new SimPayInterface();
		
		Log.d(TAG, " PayOutInterface Init end");
	}
	
	/**
	 * Only sets up crash handling and does not create the instance, so it does not depend on
	 * initActivity having run.
	 */
	public static void initApplication(Context context){
		Log.d(TAG, " PayOutInterface initApplication begin");
		
		Log.d(TAG, "CrashHandler init");
    	CrashHandler crashHandler = CrashHandler.getInstance();
    	crashHandler.init(context);
    	
		Log.d(TAG, " PayOutInterface initApplication end");
    	
	}
	
	// 检测sim卡类型
	public static int GetSimType() {
		return PayConfig.GetSimType(i.context);
	}

	// 扣费函数
	public static void Pay(String billInfo) {
		
		Log.d(TAG, " pay " + billInfo);
		Log.d(TAG, "i is " + i.simPayInterface);
		
		// Stores the bill on the shared runnable; posting defers parsing and payment to the main
		// thread.
		i.payRunnable.SetBillInfo(billInfo);
		
		i.handler.post(i.payRunnable);

	}
	
	//ture runnable pay
	public class PayRunnable implements Runnable{

		private String billInfo;
		
		public void SetBillInfo(String billInfo){
			this.billInfo = billInfo;
		}
		
		public void run(){
			
			// The SIM type is read again when the payment runs rather than taken from an earlier
			// check.
			int simType = PayConfig.GetSimType(context);		
			
			// 根据不同的sim卡类型支付
			BillInfo billInfo = BillInfo.ParseBillInfo(this.billInfo);
			PayInterface i = simPayInterface;
			UUID uid = UUID.randomUUID();
			// The id is a random UUID joined to the current GMT time string. The callbacks below
			// capture it, so success or failure is logged against the same id as the request.
			String orderId = uid.toString() + ": " +new Date().toGMTString();
			
			String payImplType = "sms";
			
			// Bills of type pay_offline are tagged sms; any other payType is passed through
			// unchanged as the implementation type.
			if(billInfo.payType.equals("pay_offline")){
				payImplType = "sms";
			}else{
				payImplType = billInfo.payType;
			}
			
			// 计费请求
			Coco.onChargeRequest(orderId, billInfo.id, billInfo.count, billInfo.num, payImplType);
					
			Log.d(TAG, "payinterface pay " );
			PayCallBack payCallBack = new PayCallBack() {

				boolean payed = false;
				@Override
				public void paySuccessful(String billinfo) {
					UnityPlayer.UnitySendMessage("AndroidScript", "PayCallBack", billinfo);
					if (payed == false)
						payed = true;
					
					Coco.onChargeSuccess(orderId);
					Log.d(TAG, "log charge success");
				}

				@Override
				public void payFailed(String arg0) {
					// Failure and cancel both report to the same Unity method, PayCallBackFail,
					// and differ only in the reason logged.
					UnityPlayer.UnitySendMessage("AndroidScript", "PayCallBackFail", arg0);
					if (payed == false)
						payed = true;
					
					Coco.onChargeFailed(orderId,"sdk 支付失败");
					Log.d(TAG, "log charge fail");
				}
				
				@Override
				public void payCancel(String arg0){
					UnityPlayer.UnitySendMessage("AndroidScript", "PayCallBackFail", arg0);
					if (payed == false)
						payed = true;
					
					Coco.onChargeFailed(orderId,"用户取消");
					Log.d(TAG, "log charge cancel");
				}
				
			};
			// 过滤掉其余的sim支付类型的sim计费点
			if (payImplType == "sms" && simType != PayConfig.SIM_NONE){
				// SIM path: only sms-tagged bills on a device that has a SIM reach
				// SimPayInterface.
				i.Pay(billInfo, payCallBack);
			
			} else {
				// Every other bill goes to the hosting activity, which must be a Game for the cast
				// to succeed; the null check only covers a null context.
				Game g = (Game) context;
				if (g != null)
					g.Pay(billInfo, payCallBack);
			}
			
		}
	}
	
}
