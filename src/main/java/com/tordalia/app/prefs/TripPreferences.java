/*
 * Mirrors trip values stored in a SharedPreferences file into public string fields. The
 * constructor registers this object as a change listener and loads once; after that a change to
 * any key reloads every field. SharedPreferences holds its listeners weakly, so this object must
 * stay referenced to keep following the file.
 */
package com.tordalia.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tordalia.oxygen.util.Logger;

public class TripPreferences implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	public String tag = this.getClass().getSimpleName();
	private final SharedPreferences preferences;

	public String taskId;//任务id
	
	public String startTime;//开始时间
	public String startLatitude;//开始纬度
	public String startLongitude;//开始经度
	public String endLatitude;//结束纬度
	public String endLongitude;//结束经度

	public String stateWord;//当前状态
	public String status;//当前状态
	
	public String iconType;//当前图标类型
	public String vehicleId;//车id
	public String vehiclePhone;//车终端手机号
	public String vehicleDevicePhone;//车机电话
	public String receiverUserId;//接收人用户id
	public String taskPlace;//对方所在地
	public String taskDestination;//目的地
	
	
	public TripPreferences(SharedPreferences pre) {
		preferences = pre;
		preferences.registerOnSharedPreferenceChangeListener(this);
		loadPreferences(preferences);
	}
	
	/**
	 * Returns the app's default preference file, fit to pass to the constructor.
	 */
	public static SharedPreferences getDefaultPreferences(Context context){
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Several stored keys differ from the field names (splatitude, eplongitude, receuserid,
	 * vehiclephoned), so edits must keep these key strings. Any missing key reads as an empty
	 * string except currentStatus, which reads as "0"; coordinates stay strings here.
	 */
	private void loadPreferences(SharedPreferences preferences) {
		taskId = preferences.getString("taskId", "");
		startTime = preferences.getString("startTime", "");
		
		startLatitude = preferences.getString("splatitude",	"");
		startLongitude = preferences.getString("splongitude", "");
		
		endLatitude = preferences.getString("eplatitude", "");
		endLongitude = preferences.getString("eplongitude", "");
		
		stateWord = preferences.getString("currentStateWord",	"");
		status = preferences.getString("currentStatus", "0");

		
		iconType = preferences.getString("icontype", "");
		vehicleId = preferences.getString("vehicleId", "");
		vehiclePhone = preferences.getString("vehiclephone", "");
		vehicleDevicePhone = preferences.getString("vehiclephoned","");
		
		receiverUserId = preferences.getString("receuserid", "");
		taskPlace = preferences.getString("taskPlace", "");
		taskDestination = preferences.getString("taskDestination", "");
		
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
		Logger.log(tag,"onSharedPreferenceChanged(): " + key);
		loadPreferences(preferences);
	}

}
