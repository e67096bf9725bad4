/*
 * Receives the result of a Baidu navigation route plan and, once the SDK signals that guidance can
 * start, opens BNGuideActivity carrying the route node and task id supplied at construction.
 */
package com.tordalia.app.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager.RoutePlanListener;
import com.tordalia.app.ui.activity.BNGuideActivity;

/**
 * 路径规划接口
 * 
 */
public class NavigationLauncher implements RoutePlanListener {

	private BNRoutePlanNode routeNode = null;
	private Context context = null;
	private String taskId = null;

	public NavigationLauncher(BNRoutePlanNode routeNode, Context context2, String taskId) {
		this.routeNode = routeNode;
		this.context = context2;
		this.taskId = taskId;
	}

	/**
	 * 发起路径规划失败，例如规划没有通过等
	 */
	@Override
	public void onRoutePlanFailed() {

	}

	/**
	 * 跳转到导航页面
	 */
	@Override
	public void onJumpToNavigator() {
		Intent intent = new Intent(context, BNGuideActivity.class);
		Bundle bundle = new Bundle();

		// NEW_TASK lets the activity start from a non-Activity context; CLEAR_TOP removes
		// activities above an existing BNGuideActivity instead of stacking another.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// The receiving activity must read these same two keys, routePlanNode and taskId.
		bundle.putSerializable("routePlanNode", routeNode);
		bundle.putString("taskId", taskId);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
}
