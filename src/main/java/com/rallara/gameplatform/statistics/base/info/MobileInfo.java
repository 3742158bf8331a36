/*
 * Collects a snapshot of locale, build, SIM, network and screen details once, at construction, and
 * exposes them through getters and a toString dump. Field initializers run first, in declaration
 * order. The country code is set before the language, which reads it, and the root check also runs
 * as an initializer. The constructor then calls initData, which fills the telephony, build and
 * screen values from the Context. A failure inside initData leaves the remaining fields at their
 * defaults of "" or 0. getWifiMac and getLocalIpAddressV4 are static and need no instance.
 */
package com.rallara.gameplatform.statistics.base.info;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.statistcs_http.kit.device.DeviceInfo;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

import org.apache.http.conn.util.InetAddressUtils;

public class MobileInfo {

	private Context mContext;

	// 国家码，如jp、us、cn、kr
	private String mCountryCode = Locale.getDefault().getCountry().toLowerCase();

	// 语言
	private String mLang = language();

	// 运营商
	private int mServiceProvider = 0;

	// Wifi mac地址
	private String mMacAddr = "";

	// IMEI
	private String mIMEI = "";

	// IMSI
	private String mIMSI = "";

	// 设备型号
	private String mDtn = "";

	// 手机品牌
	private String mBrandName = "";

	// SIM卡序列号
	private String mSerial = "";

	// 设备ID
	private String mDvid = "";

	// IDFA，Android 下为空
	private String mIdfa = "";

	// IDFV，Android 下为空
	private String mIdfv = "";

	// 屏幕分辨率，宽,高
	private String mScreenResolution = "";

	// 手机网络制式，如GSM、CDMA、SIP
	private String mMachine = "";

	// 操作系统名称如Android、iOS
	private String mOSName = "Android";

	// 操作系统版本，如7.0.1,2.3.5
	private String mOSVersion = "";

	// 平台ID，"1000"加SDK版本号
	private String mOsCode = "";

	// root状态，1为已root，0为未root
	private int mJailbreak = isRoot() ? 1 : 0;

	/**
	 * Field initializers have already run by now, so the language and root flag come from the
	 * default locale and file checks, and initData only fills the rest.
	 */
	public MobileInfo(Context context) {
		mContext = context;
		initData();
	}

	/**
	 * @Title: language
	 * @Description: 获取语言，中文区分简体与繁体
	 * @return String
	 */
	private String language() {
		// mCountryCode must already be set, which its earlier declaration ensures. Examples: zh
		// with cn gives "zh-hans", zh with tw or with no country gives "zh-hant", and "en" is
		// returned unchanged.
		String language = Locale.getDefault().getLanguage();
		if (language.equals("zh")) {
			if (mCountryCode.equals("cn")) {
				language = "zh-hans";
			} else {
				language = "zh-hant";
			}
		}

		return language;
	}

	/**
	 * @Description: 获取手机信息
	 * @Title: initData
	 */
	private void initData() {
		mServiceProvider = SimCardType.getSimCard(mContext);
		mMacAddr = getWifiMac(mContext);
		// One catch covers everything below, so the first exception skips all later assignments; a
		// failing telephony lookup, for example, leaves the OS version and screen resolution at
		// "".
		try {

			mServiceProvider = SimCardType.getSimCard(mContext);

			mMacAddr = getWifiMac(mContext);

			mIMEI = DeviceInfo.initIMEI(mContext);
			// Null results become "", so these getters return "" rather than null.
			mIMEI = mIMEI == null ? "" : mIMEI;
			mIMSI = DeviceInfo.initIMSI(mContext);
			mIMSI = mIMSI == null ? "" : mIMSI;
			mDtn = android.os.Build.MODEL == null ? "" : android.os.Build.MODEL;
			mBrandName = android.os.Build.BRAND == null ? ""
					: android.os.Build.BRAND;
			mOsCode = getPlatformID();
			TelephonyManager telephonyManager = (TelephonyManager) mContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Without the phone-state permission these two ids stay "" and the rest is still read.
			try {
				// Appending "" turns a null id into the text "null", not "", so callers may see
				// either value.
				mDvid = telephonyManager.getDeviceId() + "";
				mSerial = telephonyManager.getSimSerialNumber() + "";
			} catch (SecurityException e) {
				e.printStackTrace();
			}

			int phoneType = telephonyManager.getPhoneType();

			// Phone types not listed here leave mMachine as "".
			switch (phoneType) {
			case (TelephonyManager.PHONE_TYPE_NONE):
				mMachine = "";
				break;
			case (TelephonyManager.PHONE_TYPE_GSM):
				mMachine = "GSM";
				break;
			case (TelephonyManager.PHONE_TYPE_CDMA):
				mMachine = "CDMA";
				break;
			case (TelephonyManager.PHONE_TYPE_SIP):
				mMachine = "SIP";
				break;
			}
			mOSVersion = android.os.Build.VERSION.RELEASE == null ? ""
					: android.os.Build.VERSION.RELEASE;
			DisplayMetrics dm = mContext.getApplicationContext().getResources()
					.getDisplayMetrics();
			int width = dm.widthPixels;
			int height = dm.heightPixels;
			// Pixel size from the application's display metrics, width first, e.g. "1080,1920".
			mScreenResolution = width + "," + height;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * @Title: getPlatformID
	 * @Description: 获取平台ID
	 * @return String
	 */
	private String getPlatformID() {
		// Example: an SDK string "23" gives "100023"; one with no digits gives just "1000".
		String s = "1000";
		s = s + getSdkStr(android.os.Build.VERSION.SDK);
		return s;
	}

	/**
	 * @Title: getSdkStr
	 * @Description: 只保留字符串中的数字
	 * @param str
	 * @return String
	 */
	private static String getSdkStr(String str) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			char tmp = str.charAt(i);
			// 48 to 57 are the ASCII codes of '0' to '9', so "2a3" becomes "23".
			if (tmp >= 48 && tmp <= 57) {
				buffer.append(tmp);
			}
		}
		return buffer.toString();
	}

	/**
	 * @Description: 返回手机平台ID
	 */
	public String getOsCode() {
		return mOsCode;
	}

	/**
	 * @Description: 返回屏幕分辨率
	 */
	public String getScreenResolution() {
		return mScreenResolution;
	}

	/**
	 * @Description: 返回语言
	 */
	public String getLanguage() {
		return mLang;
	}

	/**
	 * @Description: 返回国家码
	 */
	public String getCountryCode() {
		return mCountryCode;
	}

	/**
	 * @Description: 获取SIM卡服务商
	 */
	public int getServiceProvider() {
		return mServiceProvider;
	}

	/**
	 * @Description: 获取MAC地址
	 *
	 */
	public String getMacAddr() {
		return mMacAddr;
	}

	/**
	 * @Description: 获取IMEI
	 */
	public String getIMEI() {
		return mIMEI;
	}

	/**
	 * @Description: 获取IMSI
	 *
	 */
	public String getIMSI() {
		return mIMSI;
	}

	/**
	 * @Description: 获取手机设备型号
	 */
	public String getDtn() {
		return mDtn;
	}

	/**
	 * @Description: 返回手机品牌
	 */
	public String getBrandName() {
		return mBrandName;
	}

	/**
	 * @Description: 获取SerialNum
	 */
	public String getSerial() {
		return mSerial;
	}

	/**
	 * @Description: IDFV
	 *
	 */
	public String getIdfv() {
		return mIdfv;
	}

	/**
	 * @Description: 获取IDFA
	 */
	public String getIdfa() {
		return mIdfa;
	}

	/**
	 * @Description: 获取手机网络制式
	 */
	public String getMachine() {
		return mMachine;
	}

	/**
	 * @Description: 获取手机操作系统名称
	 */
	public String getOS() {
		return mOSName;
	}

	/**
	 * @Description: 获取手机操作系统版本
	 */
	public String getOSVersion() {
		return mOSVersion;
	}

	/**
	 * @Description: 获取设备ID
	 */
	public String getDvid() {
		return mDvid;
	}

	/**
	 * @Description: 获取root状态
	 */
	public int getJailbreak() {
		return mJailbreak;
	}

	/**
	 * 获取wifi Mac
	 * 
	 * @param context
	 * @return
	 */
	public static String getWifiMac(Context context) {
		// Returns "" when the Wi-Fi service, its connection info or its MAC is null, or when any
		// exception is thrown.
		try {
			WifiManager wifiMan = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiMan.getConnectionInfo();
			return wifiInfo == null ? "" : wifiInfo.getMacAddress() == null ? ""
					: wifiInfo.getMacAddress();
		} catch (Exception e) {
			return "";
		}
	}

	/***
	 * 判断Android手机设备是否破解(root)
	 * 
	 */
	public boolean isRoot() {
		// Rooted means either su path exists; an exception from the file checks counts as not
		// rooted.
		try {
			if ((!new File("/system/bin/su").exists())
					&& (!new File("/system/xbin/su").exists())) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the first non-loopback address whose text is dotted IPv4, in interface enumeration
	 * order. IPv6 addresses are skipped, "" means none was found, and "ip is error" is returned on
	 * SocketException.
	 */
	public static String getLocalIpAddressV4() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						String ipaddress = inetAddress.getHostAddress();

						if (InetAddressUtils.isIPv4Address(ipaddress)) {
							return ipaddress;
						}
					}
				}
			}
		} catch (SocketException ex) {
			return "ip is error";
		}
		return "";
	}

	/**
	 * Dumps every collected field, device identifiers included, but not the Context.
	 */
	@Override
	public String toString() {
		return "MobileInfo [mCountryCode=" + mCountryCode + ", mLang=" + mLang
				+ ", mServiceProvider=" + mServiceProvider + ", mMacAddr="
				+ mMacAddr + ", mIMEI=" + mIMEI + ", mIMSI=" + mIMSI
				+ ", mDtn=" + mDtn + ", mBrandName=" + mBrandName + ", mSerial="
				+ mSerial + ", mDvid=" + mDvid + ", mIdfa=" + mIdfa
				+ ", mIdfv=" + mIdfv + ", mScreenResolution="
				+ mScreenResolution + ", mMachine=" + mMachine + ", mOSName="
				+ mOSName + ", mOSVersion=" + mOSVersion + ", mOsCode="
				+ mOsCode + ", mJailbreak=" + mJailbreak + "]";
	}

}
