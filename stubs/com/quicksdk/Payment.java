/* Stand-in for the QuickSDK billing service: every order is answered unpaid, unless a test has called setPaid(true). */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static Payment instance = new Payment();
    private boolean paid;
    private int orders;

    public static Payment getInstance() {
        return instance;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /**
     * Unlike the real service, answers before returning, with no payment screen; sdk order IDs run
     * sdk1, sdk2.
     */
    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.d("QuickSDK", "pay " + orderInfo.getCpOrderID() + " " + orderInfo.getGoodsName() + " " + orderInfo.getAmount() + " x" + orderInfo.getCount()
                + (paid ? ": paid" : ": unpaid"));
        if (QuickSDK.getInstance().getPayNotifier() == null) {
            return;
        }
        if (paid) {
            QuickSDK.getInstance().getPayNotifier().onSuccess("sdk" + (++orders), orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        } else {
            QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "unpaid", "");
        }
    }
}
