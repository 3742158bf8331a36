/* Stand-in for the QuickSDK framework's channel adapter interface. */
package com.quicksdk.apiadapter;

import android.app.Activity;

public interface ISdkAdapter {
    void checkUpdate(Activity mainActivity);

    void init(Activity mainActivity);

    void exit(Activity mainActivity);

    boolean isShowExitDialog();

    String getChannelSdkVersion();

    String getSdkSubVersion();
}
