/* Stand-in for the QuickSDK framework's Extend: each function is supported, and a call is only logged. */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

public class Extend {
    private static Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public boolean isFunctionSupported(int function) {
        return true;
    }

    public void callFunction(Activity activity, int function) {
        Log.d("QuickSDK", "callFunction " + function);
    }
}
