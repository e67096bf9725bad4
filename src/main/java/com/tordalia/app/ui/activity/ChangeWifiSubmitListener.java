/*
 * Validates the Wi-Fi form on submit and calls the host's modifyWifi with vehicleId, name and
 * password only when every check passes. The first check that fails shows its toast and stops. The
 * checks run in this order: name present, both passwords equal, name accepted by isValidWifiName,
 * then password accepted by isValidPassword or left empty.
 */
package com.tordalia.app.ui.activity;

import android.text.TextUtils;
import android.view.View;

class ChangeWifiSubmitListener implements View.OnClickListener {
    final ChangeWifiActivity activity;

    ChangeWifiSubmitListener(ChangeWifiActivity host)
    {
      activity = host;
    }

    @Override
    public void onClick(View view)
    {
      if (TextUtils.isEmpty(activity.wifiNameEdit.getText().toString()))
        activity.showToast("请输入WIFI名称");
      else if (!activity.confirmPasswordEdit.getText().toString().equals(activity.wifiPasswordEdit.getText().toString()))
        activity.showToast("您输入的二次密码不一样！");
      else if (!ChangeWifiActivity.isValidWifiName(activity.wifiNameEdit.getText().toString()))
        activity.showToast("WIFI名称不得超过12个汉字、英文字母或者数字的组合。");
      // an empty password is accepted as well
      else if ((ChangeWifiActivity.isValidPassword(activity.wifiPasswordEdit.getText().toString())) || ("".equals(activity.wifiPasswordEdit.getText().toString())))
        activity.modifyWifi(activity.vehicleId, activity.wifiNameEdit.getText().toString(), activity.wifiPasswordEdit.getText().toString());
      else
        activity.showToast("密码只能为英文和数字8~16位！");
    }
  }
