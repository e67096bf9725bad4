/*
 * Keeps the fragment's touchView in step with the sliding panel. The view is GONE, taking no
 * layout space, while the panel is expanded, and becomes visible again when the panel collapses.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

import com.tordalia.oxygen.xthird.slidingpanel.OnSlidingPanelListener;
import com.tordalia.oxygen.xthird.slidingpanel.SlidingPanel;

class SlidingPanelListener implements OnSlidingPanelListener {
    final HomePageFragment fragment;

    SlidingPanelListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPanelExpanded(SlidingPanel sp) {
        fragment.touchView.setVisibility(View.GONE);
    }

    @Override
    public void onPanelCollapsed(SlidingPanel sp) {
        fragment.touchView.setVisibility(View.VISIBLE);
    }
}
