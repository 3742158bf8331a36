/*
 * The game's Unity activity. Each override first runs the UnityPlayerActivity code through super
 * and then hands the same call, with the same arguments, to PlatformState, so Unity has handled
 * each event before the platform sees it. PlatformState.getInstance() is looked up on every call
 * instead of being kept in a field.
 */
package com.talletra.play;

import android.content.Intent;
import android.content.res.Configuration;

import com.talletra.PlatformState;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The Unity activity; each lifecycle call is handed on to PlatformState.
 */
public class LZUnityContext extends UnityPlayerActivity {
    @Override
    protected void onRestart() {
        super.onRestart();
        // Android calls onRestart only when a stopped activity comes back, and before onStart.
        PlatformState.getInstance().onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        PlatformState.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlatformState.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PlatformState.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        PlatformState.getInstance().onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PlatformState.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes and data are passed on unchanged, so PlatformState gets results for activities it
        // started.
        PlatformState.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlatformState.getInstance().onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go on unchanged, with the arrays as Android gave them.
        PlatformState.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PlatformState.getInstance().onConfigurationChanged(newConfig);
    }
}
