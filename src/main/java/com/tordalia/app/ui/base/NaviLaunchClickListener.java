/*
 * Click handler that starts turn-by-turn navigation from a start point to an end point with the
 * Baidu navigation SDK, but only after that SDK reports it is initialised; otherwise the click
 * does nothing. Both points are given as GCJ02 coordinates. Location updates are stopped first,
 * and a NavigationLauncher built from the start node, the activity and the task id is passed as
 * the launch listener.
 */
package com.tordalia.app.ui.base;

import android.view.View;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNRoutePlanNode.CoordinateType;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.tordalia.app.event.NavigationLauncher;

import java.util.ArrayList;
import java.util.List;

class NaviLaunchClickListener implements View.OnClickListener {
	final BaseAMapActivity activity;
	private final double startLatitude;
	private final double startLongitude;
	private final double endLatitude;
	private final double endLongitude;
	/**
	 * Passed on to NavigationLauncher and not used otherwise here.
	 */
	private final String taskId;

	NaviLaunchClickListener(BaseAMapActivity act,
			double startLat,
			double startLng,
			double endLat,
			double endLng, String id) {
		activity = act;
		startLatitude = startLat;
		startLongitude = startLng;
		endLatitude = endLat;
		endLongitude = endLng;
		taskId = id;
	}

	@Override
	public void onClick(View v) {
		if (BaiduNaviManager.isNaviInited()) {
			BNRoutePlanNode sNode = new BNRoutePlanNode(startLatitude,
					startLongitude, null, null, CoordinateType.GCJ02);
			BNRoutePlanNode eNode = new BNRoutePlanNode(endLatitude,
					endLongitude, null, null, CoordinateType.GCJ02);

			if (sNode != null && eNode != null) {
				activity.stopLocation();
				List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
				list.add(sNode);
				list.add(eNode);
				BaiduNaviManager.getInstance().launchNavigator(activity, list,
						1, true,
						new NavigationLauncher(sNode, activity, taskId));
			}
		}
	}
}
