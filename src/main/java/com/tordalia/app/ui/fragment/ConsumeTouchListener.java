/*
 * Touch listener that consumes every touch event it gets, so the event counts as handled and is
 * not passed on to views below.
 */
package com.tordalia.app.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final HomePageFragment fragment;

    ConsumeTouchListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 消费掉事件
        return true;
    }
}
