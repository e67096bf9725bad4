/*
 * Keeps one in-memory copy of the "login" preferences for callers that read public fields instead
 * of querying the store. The constructor registers the helper as a change listener and then loads
 * every key, and any later change to any key reloads all of them. Loading reads each key once and
 * copies the result into every alias field, so aliases always hold the same reference. The car
 * list is parsed from the JSON under "mycars" on each reload, so every reload replaces the whole
 * list.
 */
package com.tordalia.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tordalia.app.bean.CarInfo;
import com.tordalia.oxygen.util.JsonUtils;
import com.tordalia.oxygen.util.Logger;

import java.util.ArrayList;

/**
 * Mirrors the login and car preferences (written by LoginActivity.saveSigninInfo, MainTabActivity
 * and GuideActivity) into public fields and reloads all of them on every change. Callers read
 * the same stored value under several field names; each field says which key it comes from.
 */
public class PreferenceHelper implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Used as the log tag for change notices; getSimpleName is taken from the runtime class, so a
	 * subclass logs under its own name.
	 */
	public String tag = this.getClass().getSimpleName();
	/**
	 * The store the helper listens to; loadPreferences also receives the store passed to the
	 * change callback, so the fields follow whichever store sent the notice.
	 */
	private final SharedPreferences preferences;

	// "username" (null until the first sign-in, so requests go without auth)
	public String username;
	/**
	 * userName, loginName and saasApiUrl are set from username on every load, so they are null
	 * exactly when username is.
	 */
	public String userName;
	public String loginName;
	public String saasApiUrl;
	// "password"
	public String password;
	// "userId"
	public String userId;
	/**
	 * displacementList and peccancyVersionUrl copy userId; its default is "" rather than null, so
	 * they are never null.
	 */
	public String displacementList;
	public String peccancyVersionUrl;
	// "pushId"
	public String pushId;
	// "mobile"
	public String mobile;
	/**
	 * Alias of mobile.
	 */
	public String mobilePhone;
	// "birthday"
	public String birthday;
	/**
	 * Holds the "birthday" value, copied from birthday.
	 */
	public String appName;
	// "realName"
	public String realName;
	/**
	 * Alias of realName.
	 */
	public String contactName;
	// "provinceId"
	public String provinceId;
	/**
	 * Holds the "provinceId" value.
	 */
	public String deviceModel;
	// "cityId"
	public String cityId;
	/**
	 * cityCode and deptFilterCode both copy cityId.
	 */
	public String cityCode;
	public String deptFilterCode;
	// "cityName"
	public String cityName;
	// "latitude", "longitude"
	public String latitude;
	public String longitude;
	/**
	 * timeout copies latitude and deviceUuid copies longitude.
	 */
	public String timeout;
	public String deviceUuid;
	// "deptId", "corpId"
	public String departmentId;
	/**
	 * Read from the "corpId" key.
	 */
	public String deviceId;
	// "operatorDeptId", "operatorDeptName"
	public String deptScopeCode;
	/**
	 * Copy of deptScopeCode, the "operatorDeptId" value.
	 */
	public String defaultStoreId;
	/**
	 * Read from the "operatorDeptName" key.
	 */
	public String unreadCount;
	// "authId"
	public String authId;
	/**
	 * loadingCount, serviceTypeBox and defaultObjectId all copy authId.
	 */
	public String loadingCount;
	public String serviceTypeBox;
	public String defaultObjectId;
	// "vspId"
	public String vspId;
	/**
	 * sslManager and styleNames both copy vspId.
	 */
	public String sslManager;
	public String styleNames;
	// "openAccessorySet", "isBind"
	public String brandNames;
	/**
	 * Read from the "isBind" key as a string.
	 */
	public String productAdapter;
	// "defaultPrivObjId"
	public String registTimeView;
	// "mycars"
	public String appSettings;
	/**
	 * Parsed from appSettings; null when "mycars" is absent or empty, so callers must check for
	 * null before use.
	 */
	public ArrayList<CarInfo> carList;
	/**
	 * The same list object as carList, not a copy, so a change made through one name shows through
	 * the other.
	 */
	public ArrayList<CarInfo> cars;
	// "defaultPrivIndex"
	public int selectedIndex;
	/**
	 * Copy of selectedIndex, the "defaultPrivIndex" value, which defaults to 0.
	 */
	public int defaultIndex;
	// "firstOpen"
	public int initialized;
	// "1.0_app": 1 until the guide has been shown (GuideActivity writes 0)
	public int restoringFromJson;
	// the suffix of the guide key "1.0_app"
	public String selectedLabel = "app";

	/**
	 * The listener is registered before the first load, so a change written between the two calls
	 * still triggers a reload.
	 */
	public PreferenceHelper(SharedPreferences pre) {
		preferences = pre;
		preferences.registerOnSharedPreferenceChangeListener(this);
		loadPreferences(preferences);
	}

	/**
	 * Opens the private "login" file, the store the constructor expects.
	 */
	public static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("login", Context.MODE_PRIVATE);
	}

	/**
	 * Rereads every key no matter which one changed, so every field reflects the store after any
	 * single write.
	 */
	private void loadPreferences(SharedPreferences preferences) {
		username = preferences.getString("username", null);
		userName = username;
		loginName = username;
		saasApiUrl = username;
		password = preferences.getString("password", null);
		userId = preferences.getString("userId", "");
		displacementList = userId;
		peccancyVersionUrl = userId;
		pushId = preferences.getString("pushId", "");
		mobile = preferences.getString("mobile", "");
		mobilePhone = mobile;
		birthday = preferences.getString("birthday", "");
		appName = birthday;
		realName = preferences.getString("realName", "");
		contactName = realName;
		provinceId = preferences.getString("provinceId", "");
		deviceModel = provinceId;
		cityId = preferences.getString("cityId", "");
		cityCode = cityId;
		deptFilterCode = cityId;
		cityName = preferences.getString("cityName", "");
		latitude = preferences.getString("latitude", "");
		longitude = preferences.getString("longitude", "");
		timeout = latitude;
		deviceUuid = longitude;
		departmentId = preferences.getString("deptId", "");
		deviceId = preferences.getString("corpId", "");
		deptScopeCode = preferences.getString("operatorDeptId", "");
		defaultStoreId = deptScopeCode;
		unreadCount = preferences.getString("operatorDeptName", "");
		authId = preferences.getString("authId", "");
		loadingCount = authId;
		serviceTypeBox = authId;
		defaultObjectId = authId;
		vspId = preferences.getString("vspId", "");
		sslManager = vspId;
		styleNames = vspId;
		brandNames = preferences.getString("openAccessorySet", "");
		productAdapter = preferences.getString("isBind", "");
		registTimeView = preferences.getString("defaultPrivObjId", "");
		appSettings = preferences.getString("mycars", "");
		// TextUtils.isEmpty treats both null and "" as empty; otherwise the JSON is parsed into
		// the list type that CarListTypeToken supplies.
		carList = TextUtils.isEmpty(appSettings) ? null
				: (ArrayList<CarInfo>) JsonUtils.fromJson(appSettings, new CarListTypeToken(this).getType());
		cars = carList;
		selectedIndex = preferences.getInt("defaultPrivIndex", 0);
		defaultIndex = selectedIndex;
		initialized = preferences.getInt("firstOpen", 0);
		// The key is "1.0_" plus selectedLabel, so reassigning selectedLabel changes which key the
		// next reload reads; it falls back to 1 when that key is missing.
		restoringFromJson = preferences.getInt("1.0_" + selectedLabel, 1);
	}

	/**
	 * Called for a change to any key in this store; the key is only logged, and the whole set is
	 * reloaded.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
		Logger.log(tag, "onSharedPreferenceChanged(): " + key);
		loadPreferences(preferences);
	}

}
