/*
 * Opens the current marquee link in an in-app web activity and then reports the click.
 */
package com.tordalia.client.ui.fragment;

import android.content.Intent;

import com.tordalia.app.ui.activity.box.InsureWebActivity;

class MarqueeOpenRunnable implements Runnable {
    final MainTimeMessageFragment fragment;

    MarqueeOpenRunnable(MainTimeMessageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reads marqueeInfo.detail directly, so it must run only once that detail is loaded.
     */
    @Override
    public void run() {
        Intent intent = new Intent(fragment.getActivity(), InsureWebActivity.class);
        intent.putExtra("title", "详细信息");
        intent.putExtra("url", fragment.marqueeInfo.detail.marqueeUrl);
        fragment.startActivity(intent);
        // Statistics are sent after the activity starts, keyed by the marquee id.
        fragment.sendClickStatistics(fragment.marqueeInfo.detail.marqueeId);
    }
}
