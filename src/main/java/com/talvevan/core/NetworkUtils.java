/*
 * Reports whether the mobile or the Wi-Fi network is connected or connecting, looking each one up
 * by its legacy network type. Any exception, and a missing ConnectivityManager, give false.
 */
package com.talvevan.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
	public static boolean isNetworkConnected(Context context) {
		try {
			// "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
			ConnectivityManager manager = (ConnectivityManager)context.getSystemService("connectivity");
			if (manager != null) {
				// a device may lack one of the two network types
				NetworkInfo mobileInfo = manager.getNetworkInfo(
						ConnectivityManager.TYPE_MOBILE);
				NetworkInfo wifiInfo = manager.getNetworkInfo(
						ConnectivityManager.TYPE_WIFI);
				NetworkInfo.State state3g = mobileInfo == null ? null : mobileInfo.getState();
				NetworkInfo.State stateWifi = wifiInfo == null ? null : wifiInfo.getState();
				// Connecting counts as online too, so true can come back before traffic can flow.
				// A null state from an absent network type matches none of these checks.
				if ((state3g == NetworkInfo.State.CONNECTED)
						|| (state3g == NetworkInfo.State.CONNECTING)
						|| (stateWifi == NetworkInfo.State.CONNECTED)
						|| (stateWifi == NetworkInfo.State.CONNECTING)) {
					return true;
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}
}
