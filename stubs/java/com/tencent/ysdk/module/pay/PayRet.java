// Stand-in for the platform SDK's purchase result (not the SDK): flag PAY_SUCCESS is paid.
package com.tencent.ysdk.module.pay;

public class PayRet {
    public static final int PAY_SUCCESS = 0;
    public static final int PAY_FAILED = 1;

    public int flag = PAY_FAILED;
    public String msg = "";
}
