/*
 * Carries a pager, its adapter and an optional indicator to a later pass of the UI thread, where
 * run binds them in that order.
 */
package com.tordalia.app.ui.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.tordalia.oxygen.xthird.viewpage.TabPageIndicator;

/**
 * Sets a tab's inner pager up once the activity's fragment manager has finished adding the tab: with
 * support-v4 r7 the inner pages live in that same manager, which cannot run their transactions inside its own.
 */
class NestedPagerTask implements Runnable {
    private final ViewPager pager;
    private final PagerAdapter adapter;
    /**
     * Null when the pager has no tab strip, as HomePageFragment passes it; run then sets only the
     * adapter.
     */
    private final TabPageIndicator indicator;

    NestedPagerTask(ViewPager pager, PagerAdapter adapter, TabPageIndicator indicator) {
        this.pager = pager;
        this.adapter = adapter;
        this.indicator = indicator;
    }

    @Override
    public void run() {
        pager.setAdapter(adapter);
        // The indicator reads its tabs from the pager's adapter, so the adapter must be set first.
        if (indicator != null) {
            indicator.setViewPager(pager);
        }
    }
}
