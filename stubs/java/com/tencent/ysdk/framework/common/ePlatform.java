// Stand-in for the platform SDK's login platforms (not the SDK).
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    Guest
}
