// Stand-in for the platform SDK's login listener (not the SDK).
package com.tencent.ysdk.module.user;

public interface UserListener {
    void OnLoginNotify(UserLoginRet ret);
}
