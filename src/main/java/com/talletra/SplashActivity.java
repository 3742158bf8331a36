/*
 * When the SDK splash ends, this starts the Unity activity and finishes itself so it leaves the
 * back stack; the splash background is white.
 */
package com.talletra;

import android.content.Intent;
import android.graphics.Color;

import com.talletra.play.LZUnityContext;
import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {
    @Override
    public void onSplashStop() {
        Intent intent = new Intent(this, LZUnityContext.class);
        startActivity(intent);
        finish();
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}
