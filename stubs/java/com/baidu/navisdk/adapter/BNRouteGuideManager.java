/* Stand-in for the Baidu navigation SDK's guide screen: an empty view; pressing back ends the guidance (onNaviGuideEnd). */
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class BNRouteGuideManager {
    public interface OnNavigationListener {
        void onNaviGuideEnd();

        void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);
    }

    public static class CustomizedLayerItem {
        private final double longitude, latitude;
        private final BNRoutePlanNode.CoordinateType coordinateType;

        public CustomizedLayerItem(double longitude, double latitude, BNRoutePlanNode.CoordinateType coordinateType,
                Drawable icon, int alignType) {
            this.longitude = longitude;
            this.latitude = latitude;
            this.coordinateType = coordinateType;
        }
    }

    private static final BNRouteGuideManager instance = new BNRouteGuideManager();
    private OnNavigationListener listener;
    private List<CustomizedLayerItem> layerItems;
    private boolean layerShown;

    public static BNRouteGuideManager getInstance() {
        return instance;
    }

    public View onCreate(Activity activity, OnNavigationListener listener) {
        this.listener = listener;
        return new FrameLayout(activity);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        listener = null;
    }

    public void onConfigurationChanged(Configuration config) {
    }

    public boolean onBackPressed(boolean confirmExit) {
        // confirmExit is ignored, so back always ends the guidance at once; the SDK, given
        // confirmExit true, first asks the user to confirm.
        if (listener != null)
            listener.onNaviGuideEnd();
        return true;
    }

    public void setCustomizedLayerItems(List<CustomizedLayerItem> items) {
        layerItems = items;
    }

    public void showCustomizedLayer(boolean show) {
        layerShown = show;
    }
}
