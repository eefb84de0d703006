/*
 * Reports whether the app is a debuggable build, from its application flags, as the string "true"
 * or "false".
 */
package com.valnetec.analyse;

import android.content.pm.ApplicationInfo;

final class SandboxFlag {

    // "true" for a debuggable app
    static String getValue() {
        int flags = AppInfo.getContext().getApplicationInfo().flags;
        return (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? "true" : "false";
    }
}
