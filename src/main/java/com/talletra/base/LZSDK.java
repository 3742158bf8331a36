package com.talletra.base;

import android.os.Handler;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

/**
 * Hands results from the platform back to Unity.
 */
public class LZSDK {
    private static LZSDK instance;

    public static LZSDK getInstance() {
        if (instance == null) {
            instance = new LZSDK();
        }
        return instance;
    }

    /**
     * Posts the runnable to the main looper.
     */
    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Sends the pay data to the "GameObject" object's "OnPayResult" method.
     */
    public void onPayResult(PayResult result) {
        UnityPlayer.UnitySendMessage("GameObject", "OnPayResult", result.data);
    }
}
