// Stand-in for the platform SDK's crash report listener (not the SDK): the SDK calls nothing on it here.
package com.tencent.ysdk.module.bugly;

public interface BuglyListener {
}
