// Stand-in for the platform SDK's purchase listener (not the SDK).
package com.tencent.ysdk.module.pay;

public interface PayListener {
    void OnPayNotify(PayRet ret);
}
