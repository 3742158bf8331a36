/* Replacement for the statistics HTTP kit's device ids: read from TelephonyManager, null when refused. */
package com.statistcs_http.kit.device;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceInfo {
    public static String initIMEI(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    public static String initIMSI(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        } catch (Exception e) {
            return null;
        }
    }
}
