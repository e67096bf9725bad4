/*
 * Forwards each detected shake to the activity's submitNavigation, just as the toolbar button
 * does.
 */
package com.tordalia.app.ui.activity.shake;

class NaviRequestCallback implements ShakeCallback {
  final ShakeNaviActivity activity;

  NaviRequestCallback(ShakeNaviActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onShake() {
    activity.submitNavigation();
  }
}
