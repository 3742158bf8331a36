/*
 * Holder of the game's identity sent in a request's gameInfo part: app id, key, company id, game
 * version and channel id. Each field starts as an empty string, so one never set is sent empty
 * rather than null.
 */
package com.rallara.gameplatform.statistics.base.info;

public class GameInfo {
	private String appId = "";
	private String appKey = "";
	private String companyId = "";
	private String gameVersion = "";
	private String channelId = "";

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getGameVersion() {
		return gameVersion;
	}

	public void setGameVersion(String gameVersion) {
		this.gameVersion = gameVersion;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
}
