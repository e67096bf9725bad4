/*
 * Forwards a click, here from the toolbar button, to the activity's submitNavigation.
 */
package com.tordalia.app.ui.activity.shake;

import android.view.View;

class NaviClickListener implements View.OnClickListener {
  final ShakeNaviActivity activity;

  NaviClickListener(ShakeNaviActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.submitNavigation();
  }

}
