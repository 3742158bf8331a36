/*
 * All state is static, so the process holds one account at a time, and a value set once stays for
 * every later event until it is set again. Strings start empty and level at 0. The setters store
 * whatever they are given, null included, with no checks.
 */
package com.rallara.gameplatform.statistics.base.info;

/**
 * The player's account, set by the game and sent with each event.
 */
public class AccountInfo {
	/**
	 * Empty means unset; an event sent while it is empty is refused with a toast and never logged,
	 * as StatisticsTest shows.
	 */
	private static String accountID = "";
	private static String accountName = "";
	private static String accountType = "";
	private static String serverID = "";
	private static String roleID = "";
	private static String roleName = "";
	private static int level;

	public static String getAccountID() {
		return accountID;
	}

	public static void setAccountID(String accountID) {
		AccountInfo.accountID = accountID;
	}

	public static String getAccountName() {
		return accountName;
	}

	public static void setAccountName(String accountName) {
		AccountInfo.accountName = accountName;
	}

	public static String getAccountType() {
		return accountType;
	}

	public static void setAccountType(String accountType) {
		AccountInfo.accountType = accountType;
	}

	public static String getServerID() {
		return serverID;
	}

	public static void setServerID(String serverID) {
		AccountInfo.serverID = serverID;
	}

	public static String getRoleID() {
		return roleID;
	}

	public static void setRoleID(String roleID) {
		AccountInfo.roleID = roleID;
	}

	public static String getRoleName() {
		return roleName;
	}

	public static void setRoleName(String roleName) {
		AccountInfo.roleName = roleName;
	}

	public static int getLevel() {
		return level;
	}

	public static void setLevel(int level) {
		AccountInfo.level = level;
	}
}
