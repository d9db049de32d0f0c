/*
 * Collects device facts once and serves them through static getters. init stores a Context and at
 * once fills four static strings: device id, Wi-Fi IP, external storage path and network class.
 * Every getter returns an empty string until init has run, and afterwards returns that snapshot
 * without querying again. getSystemInfo maps an integer key from 1 to 4 onto those getters.
 */
package com.xf.luaJava.systeminfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

public class XFSystemInfo {
	private static XFSystemInfo sXFSystemInfo = null;

	private Context mctx;
	/**
	 * Static and empty by default, so reads before init yield "" rather than null.
	 */
	private static String mDeviceId = "";
	private static String mIp = "";
	private static String mSdCardPath = "";
	private static String mNetInfo = "";

	/**
	 * Keys accepted by getSystemInfo; any other int yields an empty string.
	 */
	private final static int INFO_TYPE_DEVICEID = 1;
	private final static int INFO_TYPE_IP = 2;
	private final static int INFO_TYPE_SDPATH = 3;
	private final static int INFO_TYPE_NETINFO = 4;

	private XFSystemInfo() {

	}

	/**
	 * Needs a Context that can reach the telephony, connectivity and Wi-Fi services; calling it
	 * again refreshes all four values.
	 */
	public void init(Context ctx) {
		this.mctx = ctx;
		getAllInfo();
	}

	/**
	 * Clears only the instance reference; the cached static values stay readable.
	 */
	public static void destroy() {
		sXFSystemInfo = null;
	}

	private void getAllInfo() {
		mDeviceId = seekDeviceId();
		mIp = seekIp();
		mSdCardPath = seekSDCardPath();
		mNetInfo = seekNetInfo();
	}

	public static String getDeviceId() {
		return mDeviceId;
	}

	public static String getIp() {
		return mIp;
	}

	public static String getSdCardPath() {
		return mSdCardPath;
	}

	public static String getNetInfo() {
		return mNetInfo;
	}

	public static synchronized XFSystemInfo getInstance() {
		if (sXFSystemInfo == null) {
			sXFSystemInfo = new XFSystemInfo();
		}
		return sXFSystemInfo;
	}

	private String seekDeviceId() {
		TelephonyManager tm = (TelephonyManager) mctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		String tmDevice = tm.getDeviceId();
		Log.i("XFSystemInfo", "deviceid = " + tmDevice);
		// A null id from the telephony service is stored as an empty string.
		return tmDevice == null ? "" : tmDevice;
	}

	/**
	 * Returns "wifi", "2G", "3G" or "4G"; with no active network, another network type, or a
	 * mobile subtype not listed, it returns an empty string.
	 */
	private String seekNetInfo() {
		ConnectivityManager connectivityManager = (ConnectivityManager) mctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		String netInfo = "";
		if (activeNetInfo != null) {
			if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				netInfo = "wifi";
			} else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				int subType = activeNetInfo.getSubtype();
				switch (subType) {
				case TelephonyManager.NETWORK_TYPE_1xRTT:
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_IDEN:
					netInfo = "2G";
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
				case TelephonyManager.NETWORK_TYPE_EHRPD:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
					netInfo = "3G";
					break;
				case TelephonyManager.NETWORK_TYPE_LTE: // 4g
					netInfo = "4G";
					break;
				default:
					break;
				}

			}
		}
		return netInfo;
	}

	private String seekIp() {
		WifiManager wifiManager = (WifiManager) mctx
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		int ipInt = wifiInfo.getIpAddress();
		String ip = ((ipInt & 0xFF) + "." + (ipInt >>> 8 & 0xFF) + "."
				+ (ipInt >>> 16 & 0xFF) + "." + (ipInt >>> 24 & 0xFF));

		Log.i("XFSystemInfo", "ip = " + ip);
		return ip;
	}

	public static String getSystemInfo(int key) {
		String result = "";
		switch (key) {
		case INFO_TYPE_DEVICEID:
			result = getDeviceId();
			break;
		case INFO_TYPE_IP:
			result = getIp();
			break;
		case INFO_TYPE_SDPATH:
			result = getSdCardPath();
			break;
		case INFO_TYPE_NETINFO:
			result = getNetInfo();
			break;
		}
		return result;
	}

	private String seekSDCardPath() {
		String storageState = android.os.Environment.getExternalStorageState();
		String strPath = "";
		// The path is reported only when the state is exactly MEDIA_MOUNTED; a read-only mount
		// also yields an empty string.
		if (storageState.equals(android.os.Environment.MEDIA_MOUNTED)) {
			strPath = android.os.Environment.getExternalStorageDirectory()
					.getPath();
		} else {
			strPath = "";
		}
		return strPath;
	}

	private int seekMetaDataInt(String key) {
		int value = -1;
		try {
			ApplicationInfo appInfo;
			appInfo = mctx.getPackageManager().getApplicationInfo(
					mctx.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = appInfo.metaData;
			value = metaData.getInt(key);
			Log.i("XFSystemInfo", "value = " + value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	private String seekMetaDataString(String key) {
		String value = "";
		try {
			ApplicationInfo appInfo;
			appInfo = mctx.getPackageManager().getApplicationInfo(
					mctx.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = appInfo.metaData;
			value = metaData.getString(key);
			Log.i("XFSystemInfo", "value = " + value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
}
