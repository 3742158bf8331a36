/*
 * Builds a GameInfo from the host app's manifest meta-data, its package version name and a channel
 * number read from a raw text resource. createGameInfo fills the id, key and company fields from
 * the meta-data bundle. It then takes the channel from getChannelNum, and falls back to the
 * FLGAMESDK_COOP_ID entry only when that returns "-1". The version is set again after the try, so
 * it is filled even when an earlier step throws.
 */
package com.rallara.gameplatform.statistics.base.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import com.rallara.gameplatform.statistics.util.GLogUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;

public class MetaData {
	private Context aContext = null;

	public MetaData(Context context) {
		aContext = context;
	}

	/**
	 * Any exception here stops the remaining setters and is logged, so later fields of gameInfo
	 * stay unset.
	 */
	public GameInfo createGameInfo() {

		String appID = "";
		String appKey = "";
		String companyID = "";
		String gameVersion = "";
		String channelID = "";
		GameInfo gameInfo = new GameInfo();
		PackageManager pm = aContext.getPackageManager();
		PackageInfo pkinfo;
		try {
			pkinfo = pm.getPackageInfo(aContext.getPackageName(),
					PackageManager.GET_UNINSTALLED_PACKAGES);
			ApplicationInfo info = pm.getApplicationInfo(
					aContext.getPackageName(), PackageManager.GET_META_DATA);
			// Bundle.getInt gives 0 for a missing key, so an absent or zero id becomes "" rather
			// than "0".
			int id = info.metaData.getInt("FLGAMESDK_APP_ID");
			if (id == 0) {
				appID = "";
			} else {
				appID = Integer.toString(id);
			}
			gameInfo.setAppId(appID);

			appKey = info.metaData.getString("FLGAMESDK_APP_KEY");
			// When neither key exists, appKey stays null and is passed to the setter as null.
			if (appKey == null) {
				appKey = info.metaData.getString("FL_PARTNER_KEY");
			}

			gameInfo.setAppKey(appKey);

			int companyID_int = info.metaData.getInt("FLGAMESDK_COMPANY_ID");
			if (companyID_int == 0) {
				companyID = "";
			} else {
				companyID = Integer.toString(companyID_int);
			}
			gameInfo.setCompanyId(companyID);
			gameVersion = pkinfo.versionName;
			gameInfo.setGameVersion(gameVersion);
			channelID = getChannelNum(aContext);
			// Worked cases: a resource giving "12" is used as is. If the resource read fails it
			// gives "-1", and then a meta-data value of 25 gives "25", a missing or "" entry gives
			// "-1", and a stored 0 gives "0", which is rejected so the channel stays "-1".
			if (channelID.equals("-1")) {
				String channel_id = ""
						+ ((info.metaData.get("FLGAMESDK_COOP_ID") == null) ? -1
								: (info.metaData.get("FLGAMESDK_COOP_ID")
										.equals("")) ? -1 : info.metaData
										.getInt("FLGAMESDK_COOP_ID"));
				if (!channel_id.equals("0"))
					channelID = channel_id;
			}
			gameInfo.setChannelId(channelID);
		} catch (Exception ex) {
			GLogUtils.d("flr", ex.toString());
		}
		// Reads the version again with no flags, outside the try, and replaces the value set
		// inside it; a null or empty name yields "".
		gameVersion = getAppVersionName();
		gameInfo.setGameVersion(gameVersion);
		return gameInfo;

	}

	/**
	 * @Title: getAppVersionName
	 * @Description: 获取当前应用的版本号
	 * @return String
	 */
	private String getAppVersionName() {
		String versionName = "";
		try {
			PackageManager pm = aContext.getPackageManager();

			PackageInfo packageInfo = pm.getPackageInfo(
					aContext.getPackageName(), 0);
			versionName = packageInfo.versionName;
			if (TextUtils.isEmpty(versionName)) {
				return "";
			} else {
				return versionName;
			}
		} catch (Exception e) {
			GLogUtils.d("flr", e.getMessage());
		}
		return versionName;
	}

	/**
	 * @Description: 获取渠道ID，读取 res/raw/parent 的第一行
	 * @Title: getChannelNum
	 * @return String 读取失败时返回 "-1"
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static String getChannelNum(Context context) {
		String resName = null;
		try {
			Resources r = context.getResources();
			// Finds the app's generated raw resource class by reflection from the runtime package
			// name and reads its static int field "parent"; a missing class or field throws, and
			// the method returns "-1".
			String s = context.getPackageName() + ".R$raw";
			Class c = Class.forName(s);
			Field f = c.getField("parent");
			int id = (Integer) f.get(c);
			InputStream is = r.openRawResource(id);
			BufferedReader bf = new BufferedReader(new InputStreamReader(is,
					"UTF-8"));
			// An empty file makes readLine return null, and a blank line leaves an empty string
			// after trim; both then throw below and yield "-1".
			resName = bf.readLine();
			bf.close();
			resName = resName.trim();
			GLogUtils.d("lyxparent", resName + " " + resName.length());
			// 首字符不是数字也不是负号时去掉首字符
			if (!resName.substring(0, 1).equals("-")) {
				char c1 = resName.charAt(0);
				// Only one leading non-digit is dropped: "a123" becomes "123", "ab12" becomes
				// "b12", and "-5" is kept.
				if ((c1 > 0x39) || (c1 < 0x30)) {
					resName = resName.substring(1, resName.length());
				}
			}
			GLogUtils.d("lyxparent", resName + " " + resName.length());
		} catch (Exception e) {
			return "-1";
		}
		return resName;
	}

}
