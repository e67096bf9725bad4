/*
 * Hosts the Baidu navigation route-guide view. It forwards the back press, configuration changes
 * and lifecycle events to the BNRouteGuideManager singleton, and reads a route plan node and a
 * task id from the intent extras. showCustomizedLayer2 places a layer item at that node's
 * coordinates. A main-looper handler is created in onCreate and receives message 1 on every
 * resume.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRouteGuideManager.CustomizedLayerItem;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.tordalia.app.ui.base.BaseActivtiy;

import java.util.ArrayList;
import java.util.List;

public class BNGuideActivity extends BaseActivtiy {
	
	private BNRoutePlanNode routeNode = null;
	String taskId = null;

	/**
	 * Creates the handler only once. onCreate calls this before any onResume, so handler is set by
	 * the time onResume sends to it.
	 */
	private void ensureHandler() {
		if (handler == null) {
			handler = new BNGuideHandler(this,getMainLooper());
		}
	}

	private Handler handler = null;

	@Override
	public void onBackPressed() {
		// The back press is handed entirely to the manager, and super is not called. The activity
		// therefore does not finish here by itself.
		BNRouteGuideManager.getInstance().onBackPressed(false);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {        
	    BNRouteGuideManager.getInstance().onConfigurationChanged(newConfig);        
	    super.onConfigurationChanged(newConfig);    
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ensureHandler();
		
		// 展示导航view
		int viewVersion = Build.VERSION.SDK_INT;
		View routeGuideView = BNRouteGuideManager.getInstance().onCreate(this, new BNGuideNavigationListener(this));

		// The manager may return no view, in which case no content view is set.
		if (routeGuideView != null) {
			setContentView(routeGuideView);
		}
		
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				routeNode = (BNRoutePlanNode) bundle.getSerializable("routePlanNode");
				taskId = bundle.getString("taskId");
			}
		}
	}

	@Override
	protected void onDestroy() {
		BNRouteGuideManager.getInstance().onDestroy();
		super.onDestroy();
	};
	
	@Override
	protected void onPause() {
		super.onPause();
		BNRouteGuideManager.getInstance().onPause();
	}
	
	@Override
	protected void onResume() {
		BNRouteGuideManager.getInstance().onResume();
		super.onResume();
		handler.sendEmptyMessage(1);
	};
	
	@Override
	protected void onStop() {
		BNRouteGuideManager.getInstance().onStop();
		super.onStop();
	};
	
	// 在导航界面上为路线节点绘制自定义图层并显示
    final void showCustomizedLayer2() {

        List<CustomizedLayerItem> items = new ArrayList<CustomizedLayerItem>();
        // Layer items are set only when a route node was passed in. showCustomizedLayer(true) is
        // called either way.
        if (routeNode != null) {
        	items.add(new CustomizedLayerItem(routeNode.getLongitude(),	routeNode.getLatitude(), routeNode.getCoordinateType(),
							null, 1));
    		BNRouteGuideManager.getInstance().setCustomizedLayerItems(items);
        }
        BNRouteGuideManager.getInstance().showCustomizedLayer(true);
    }
}
