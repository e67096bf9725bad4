/*
 * Handles the navigation engine's start-up callbacks for the navigation activity. Each stage shows
 * a short toast. On success it opens the navigation dialog from the device's current position to
 * the task sender's coordinates. The auth callback stores a result text on the activity.
 */
package com.tordalia.app.ui.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.NavigateTaskPositionBean;
import com.tordalia.app.location.LocationManager;
import com.tordalia.app.utils.AppUtils;

class NavigateTaskInitListener implements BaiduNaviManager.NaviInitListener {
	final NavigationReceiveActivity activity;

	private final NavigateTaskPositionBean bean;

	NavigateTaskInitListener(NavigationReceiveActivity activity, NavigateTaskPositionBean bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void initFailed() {
		Toast.makeText(activity, "百度导航引擎初始化失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void initStart() {
		Toast.makeText(activity, "百度导航引擎初始化开始", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void initSuccess() {
		Toast.makeText(activity, "百度导航引擎初始化成功", Toast.LENGTH_SHORT).show();

		LocationManager locationManager = LocationManager.getInstance();
		// The dialog opens only when both the stored car timeout and the device uuid are
		// non-empty; otherwise success just shows the toast.
		if (!TextUtils.isEmpty(MyApplication.getCarInfoStore().timeout) && !TextUtils.isEmpty(MyApplication.getCarInfoStore().deviceUuid)) {
			// Sender coordinates are strings parsed with a fallback of 0, so a missing or
			// malformed value becomes 0 instead of throwing. The relation id is passed only while
			// the activity is polling, otherwise null.
			activity.showNavigationDialog(locationManager.getLatitude().doubleValue(), locationManager.getLongitude().doubleValue(), AppUtils.parseDoubleOr(
					bean.detail.init.sender.latitude, 0), AppUtils.parseDoubleOr(bean.detail.init.sender.longitude, 0),
					activity.shouldPoll ? activity.relationId : null);
		}
	}

	@Override
	public void onAuthResult(int status, String msg) {
		// A status of 0 means the key check passed; any other status records the failure text with
		// the SDK's message appended.
		if (0 == status) {
			activity.authResult = "key校验成功!";
		} else {
			activity.authResult = "key校验失败, " + msg;
		}
	}
}
