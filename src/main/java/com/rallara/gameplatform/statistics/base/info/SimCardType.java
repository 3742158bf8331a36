package com.rallara.gameplatform.statistics.base.info;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SimCardType {
	/**
	 * The SIM operator's MCC and MNC as one number, e.g. 46000; 0 when there is none.
	 */
	public static int getSimCard(Context context) {
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			return Integer.parseInt(telephonyManager.getSimOperator());
		} catch (Exception e) {
			return 0;
		}
	}
}
