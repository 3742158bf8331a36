/*
 * Keeps one shared UserData that the private init creates on the first resolve, so getIns returns
 * null until then. resolve writes into that instance in place and only for the keys that are
 * present, so later calls merge into earlier ones. A failing key leaves the keys before it already
 * updated.
 */
package com.zero.base;

import org.json.JSONException;
import org.json.JSONObject;

public class UserData {

	private static UserData ins;

	private long serverId;
	private String serverName = "";
	private String roleName = "";
	private long roleId;
	private long currentDiamond;
	private long vipLevel;
	private long roleLevel;
	private String party = "";
	private long roleCreateTime;
	private long gangId;
	private long fightValue;
	private long currentGold;

	private static UserData init(){
		if(ins==null){
			ins = new UserData();
		}
		return ins;
	}

	/**
	 * Null until resolve has run.
	 */
	public static UserData getIns(){
		return ins;
	}

	public long getServerId(){
		return serverId;
	}

	public String getServerName(){
		return serverName;
	}

	public String getRoleName(){
		return roleName;
	}

	public long getRoleId(){
		return roleId;
	}

	public long getCurrentDiamond(){
		return currentDiamond;
	}

	public long getVipLevel(){
		return vipLevel;
	}

	public long getRoleLevel(){
		return roleLevel;
	}

	public String getParty(){
		return party;
	}

	public long getRoleCreateTime(){
		return roleCreateTime;
	}

	public long getGangId(){
		return gangId;
	}

	public long getFightValue(){
		return fightValue;
	}

	public long getCurrentGold(){
		return currentGold;
	}

	/**
	 * Fills the one shared instance, as PayBeans.resolve does: a missing key keeps its earlier
	 * value, and null is returned if the text is not a JSON object or a key has the wrong type.
	 */
	public static UserData resolve(String json) {
		UserData data = init();
		try {
			// Text that is not a JSON object throws here and resolve returns null; init has
			// already run, though, so getIns gives the instance after that.
			JSONObject obj = new JSONObject(json);
			// Each key is read in this order. If, for example, roleId held "abc", then serverId,
			// serverName and roleName would already be updated when the exception leaves resolve.
			if (obj.has("serverId"))
				data.serverId = obj.getLong("serverId");
			if (obj.has("serverName"))
				data.serverName = obj.getString("serverName");
			if (obj.has("roleName"))
				data.roleName = obj.getString("roleName");
			if (obj.has("roleId"))
				data.roleId = obj.getLong("roleId");
			if (obj.has("currentDiamond"))
				data.currentDiamond = obj.getLong("currentDiamond");
			if (obj.has("vipLevel"))
				data.vipLevel = obj.getLong("vipLevel");
			if (obj.has("roleLevel"))
				data.roleLevel = obj.getLong("roleLevel");
			if (obj.has("party"))
				data.party = obj.getString("party");
			if (obj.has("roleCreateTime"))
				data.roleCreateTime = obj.getLong("roleCreateTime");
			if (obj.has("gangId"))
				data.gangId = obj.getLong("gangId");
			if (obj.has("fightValue"))
				data.fightValue = obj.getLong("fightValue");
			if (obj.has("currentGold"))
				data.currentGold = obj.getLong("currentGold");
			// For example, calling resolve("{\"roleLevel\":16}") after the role in Start changes
			// roleLevel from 15 to 16 and keeps every other field.
			return data;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
