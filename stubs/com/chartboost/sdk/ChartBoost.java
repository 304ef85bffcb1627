/*
 * Stand-in for the ad network's SDK: it shows no ads, it logs each request with the location and the app id.
 */
package com.chartboost.sdk;

import android.content.Context;
import android.util.Log;

public class ChartBoost {
	private static final String TAG = "ChartBoost";
	private static ChartBoost shared;
	private Context context;
	private String appId;
	private String appSignature;

	public static synchronized ChartBoost getSharedChartBoost() {
		if (shared == null) {
			shared = new ChartBoost();
		}
		return shared;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppSignature(String appSignature) {
		this.appSignature = appSignature;
	}

	public void install() {
		Log.i(TAG, "install app " + appId + " from " + context);
	}

	public void loadInterstitial(String location) {
		Log.i(TAG, "loadInterstitial " + location + " app " + appId);
	}

	public void loadMoreApps() {
		Log.i(TAG, "loadMoreApps app " + appId);
	}
}
