/*
 * The constructor loads all three values from the private "fl_service_info" preferences, where a
 * missing key reads as an empty string. The fields are public, so a caller sets them and then
 * calls writeServiceInfo to keep them.
 */
package com.rallara.gameplatform.statistics.base.info;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the server gave this device on activation, kept in SharedPreferences; an empty uid means
 * not activated yet.
 */
public class ServiceInfo {
	private static final String PREFERENCES = "fl_service_info";

	public String uid = "";
	public String activeTime = "";
	public String resourceUpdateTime = "";

	public ServiceInfo(Context context) {
		ReloadServiceInfo(context);
	}

	/**
	 * Replaces all three fields from storage, dropping any change not yet written.
	 */
	public void ReloadServiceInfo(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		uid = sp.getString("uid", "");
		activeTime = sp.getString("activeTime", "");
		resourceUpdateTime = sp.getString("resourceUpdateTime", "");
	}

	public void writeServiceInfo(Context context) {
		// commit writes before it returns, so a ServiceInfo built right after, as StatisticsTest
		// does, reads the new uid.
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
				.putString("uid", uid)
				.putString("activeTime", activeTime)
				.putString("resourceUpdateTime", resourceUpdateTime)
				.commit();
	}
}
