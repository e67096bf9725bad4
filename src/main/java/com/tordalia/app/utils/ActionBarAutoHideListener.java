/*
 * The hidden flag carries state across the events of one gesture. It is set when the first event
 * finds the car list visible and hides it, and it keeps onTouch returning true until ACTION_UP or
 * ACTION_CANCEL clears it.
 */
package com.tordalia.app.utils;

import android.view.MotionEvent;
import android.view.View;

import com.tordalia.app.ui.widget.OFActionBar;

// Hides the visible car list on touch and consumes the rest of that gesture.
class ActionBarAutoHideListener implements View.OnTouchListener {
  boolean hidden;
  private final OFActionBar actionBar;
  ActionBarAutoHideListener(OFActionBar bar){
    actionBar = bar;
    hidden = false;
  }
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    boolean consumed = false;
    if (actionBar.getCarListContainer().getVisibility()==View.VISIBLE) {
      actionBar.getCarListContainer().setVisibility(View.GONE);
      hidden = true;
      consumed = true;
    }
    if (hidden) {
      consumed = true;
    }
    // The flag is cleared after consumed is decided, so the final up or cancel event is still
    // consumed.
    if (event.getAction()==MotionEvent.ACTION_CANCEL||event.getAction()==MotionEvent.ACTION_UP) {
      hidden = false;
    }
    return consumed;
  }
    
}
