// Stand-in for the auth SDK (not the SDK): attaching only logs, and the app goes on.
package com.wh.authsdk;

import android.app.Application;
import android.util.Log;

public class AuthApplication {
    public static void attach(Application application) {
        Log.d("AuthApplication", "attach " + application.getClass().getName());
    }
}
