/*
 * Fixed values reported with requests: the test flag, always 0, and the log and SDK versions, both
 * "1.0".
 */
package com.rallara.gameplatform.statistics.base.info;

public class SdkInfo {
	private static final int test = 0;
	private static final String logVersion = "1.0";
	private static final String sdkVersion = "1.0";

	public static int getTest() {
		return test;
	}

	public static String getLogVersion() {
		return logVersion;
	}

	public static String getSDKVersion() {
		return sdkVersion;
	}
}
