/*
 * Makes the register button clickable only while the box is checked, and swaps its background at
 * the same time so its look matches.
 */
package com.tordalia.app.ui.activity;

import android.widget.CompoundButton;

import com.tordalia.app.R;

class RegisterCheckListener implements CompoundButton.OnCheckedChangeListener {
    final NewRegisterActivity activity;

    RegisterCheckListener(NewRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.registerButton.setClickable(true);
            activity.registerButton.setBackgroundResource(R.drawable.re_selector);
        } else {
            activity.registerButton.setClickable(false);
            activity.registerButton.setBackgroundResource(R.drawable.register_selector_suo);
        }

    }
}
