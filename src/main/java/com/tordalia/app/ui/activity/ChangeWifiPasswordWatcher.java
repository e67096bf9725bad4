/*
 * Runs the same match check as the confirmation watcher, but reading both fields afresh after each
 * edit of the field it is attached to. Changing the password therefore updates the indicator
 * without waiting for the confirmation to change. While the confirmation is still empty, typing a
 * password keeps the indicator hidden.
 */
package com.tordalia.app.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.tordalia.app.R;

class ChangeWifiPasswordWatcher implements TextWatcher {
    final ChangeWifiActivity activity;

    ChangeWifiPasswordWatcher(ChangeWifiActivity host)
    {
      activity = host;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
      // show whether the confirmation matches the password
      if (TextUtils.isEmpty(activity.confirmPasswordEdit.getText().toString()))
        activity.showPasswordButton.setVisibility(View.GONE);
      else if (activity.confirmPasswordEdit.getText().toString().equals(activity.wifiPasswordEdit.getText().toString()))
      {
        activity.showPasswordButton.setVisibility(View.VISIBLE);
        activity.showPasswordButton.setImageResource(R.drawable.wifi_change_sucess);
      }
      else
      {
        // Any mismatch shows the failure image, including a password that has just grown longer or
        // shorter than the confirmation.
        activity.showPasswordButton.setVisibility(View.VISIBLE);
        activity.showPasswordButton.setImageResource(R.drawable.wifi_change_failure);
      }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count)
    {
    }
  }
