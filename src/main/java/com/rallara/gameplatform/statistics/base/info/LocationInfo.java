package com.rallara.gameplatform.statistics.base.info;

/**
 * Network and GPS location; nothing fills them yet, so both are sent empty.
 */
public class LocationInfo {
	private String net = "";
	private String gps = "";

	public String getNet() {
		return net;
	}

	public String getGPS() {
		return gps;
	}
}
