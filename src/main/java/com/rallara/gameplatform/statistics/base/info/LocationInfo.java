package com.rallara.gameplatform.statistics.base.info;

/**
 * Network and GPS location: net is the device's IPv4 address; nothing gathers a position, so gps is sent empty.
 */
public class LocationInfo {
	private String net = MobileInfo.getLocalIpAddressV4();
	private String gps = "";

	public String getNet() {
		return net;
	}

	public String getGPS() {
		return gps;
	}
}
