package com.norrevan.pengqiao.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.telephony.TelephonyManager;

public class NetUtil {

	public static String getLocaldeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String result = tm.getDeviceId();
		// A missing or blank device id falls back to the current time in milliseconds, so the
		// fallback value differs on every call.
		if (result == null || result.trim().length() == 0) {
			result = String.valueOf(System.currentTimeMillis());
		}
		return result;
	}

	/**
	 * 获取当前的网络状态，wifi,mobile,none
	 */
	public static int getNetworkState(Context context) {

		// 获取系统的网络服务
		ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 判断wifi是否连接状态
		NetworkInfo wifiInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		State wifiState = wifiInfo == null ? State.UNKNOWN : wifiInfo.getState();
		// Wi-Fi is checked first, so it wins when both links are up. CONNECTING counts as
		// connected for both types. A type the device lacks has no info and counts as not connected.
		if (wifiState == State.CONNECTED || wifiState == State.CONNECTING) {
			return NETWORN_WIFI;
		} else {
			NetworkInfo mobileInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			State mobileState = mobileInfo == null ? State.UNKNOWN : mobileInfo.getState();
			if (mobileState == State.CONNECTED || mobileState == State.CONNECTING) {
				return NETWORN_MOBILE;
			}
		}
		return NETWORN_NONE;
	}

	// wifi网络
	public static final int NETWORN_WIFI = 1;
	// 移动网络
	public static final int NETWORN_MOBILE = 2;
	// 无网络
	public static final int NETWORN_NONE = 0;

	/**
	 * 判断网络是否连接
	 */
	public static boolean networkConnected(Context context) {
		// getActiveNetworkInfo returns null when there is no default network, which is reported as
		// not connected.
		NetworkInfo infoNetworkInfo = getNetworkInfo(context);

		if (null != infoNetworkInfo) {

			return infoNetworkInfo.isConnected();
		}

		return false;
	}

	/**
	 * 获取当前活动的网络信息
	 */
	public static NetworkInfo getNetworkInfo(Context context) {

		// 获取系统的网络服务
		ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return conManager.getActiveNetworkInfo();

	}

}
