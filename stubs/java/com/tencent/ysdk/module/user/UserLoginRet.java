// Stand-in for the platform SDK's login record (not the SDK): flag 0 is logged in.
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    public static final int LOGIN_SUCCESS = 0;
    public static final int NOT_LOGGED_IN = 1;

    public int flag = NOT_LOGGED_IN;
    public String msg = "";

    @Override
    public String toString() {
        return "UserLoginRet flag=" + flag + ", msg=" + msg;
    }
}
