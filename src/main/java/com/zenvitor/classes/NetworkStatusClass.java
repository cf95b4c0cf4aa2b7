/*
 * Reports whether the device has an active network by asking the system ConnectivityManager,
 * through the Context passed to the constructor.
 */
package com.zenvitor.classes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStatusClass {
	Context mContext;

	public NetworkStatusClass(Context mContext) {
		this.mContext = mContext;
	}

	public boolean Check_Network_Status() {
		boolean status = false;

		ConnectivityManager conMgr = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = null;

		netInfo = conMgr.getActiveNetworkInfo();

		// No active network yields null, which maps to false.
		if (netInfo == null) {
			status = false;
		} else {
			status = true;
		}

		return status;
	}

}
