/*
 * Caches the sysConfig preference file in public fields: the constructor loads them once, and
 * refresh() reloads them after new values are saved; the fields never update on their own.
 */
package com.tordalia.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The server's sysConfig as SplashActivity saved it. The fields are read once here and again on
 * refresh(), which Splash calls after saving.
 */
public class AppDatabase {

	private final SharedPreferences preferences;

	// "vehicle_picUrl": domain + path of the vehicle icons and pictures
	public String imageBaseUrl;
	/**
	 * These three only copy the vehicle_picUrl value.
	 */
	public String xmppServiceUrl;
	public String serverUrl;
	public String fileServerUrl;
	// "vehiclePriceAssessHtmlUrl"
	public String webBaseUrl;
	// "PKHtmlUrl"
	public String pkBaseUrl;
	// "pinganNavi": the insurer's web page
	public String url;
	// "moreExamDetail"
	public String carName;
	// "examTime", seconds
	public String examTimeout;
	// "picShowInterval", seconds: the home carousel's turns
	public String picShowInterval;

	public AppDatabase(Context context) {
		preferences = getPreferences(context);
		refresh();
	}

	/**
	 * Static so writers and this reader open the same sysConfig file.
	 */
	public static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("sysConfig", Context.MODE_PRIVATE);
	}

	/**
	 * Missing keys give empty strings, never null; the interval and timeout stay strings for
	 * callers to parse.
	 */
	public void refresh() {
		imageBaseUrl = preferences.getString("vehicle_picUrl", "");
		xmppServiceUrl = imageBaseUrl;
		serverUrl = imageBaseUrl;
		fileServerUrl = imageBaseUrl;
		webBaseUrl = preferences.getString("vehiclePriceAssessHtmlUrl", "");
		pkBaseUrl = preferences.getString("PKHtmlUrl", "");
		url = preferences.getString("pinganNavi", "");
		carName = preferences.getString("moreExamDetail", "");
		examTimeout = preferences.getString("examTime", "");
		picShowInterval = preferences.getString("picShowInterval", "");
	}
}
