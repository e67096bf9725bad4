/*
 * Lets the register fragment's next button work only while the checkbox is checked, and swaps its
 * background between the clickable and disabled drawables.
 */
package com.tordalia.app.ui.fragment;

import android.widget.CompoundButton;

import com.tordalia.app.R;

class CheckedBackgroundListener implements CompoundButton.OnCheckedChangeListener {

    final RegisterFragment owner;

    CheckedBackgroundListener(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            owner.nextButton.setClickable(true);
            owner.nextButton.setBackgroundResource(R.drawable.btn_orange_click);
        } else {
            // setClickable(false) is what blocks taps; the drawable only shows the state.
            owner.nextButton.setClickable(false);
            owner.nextButton.setBackgroundResource(R.drawable.btn_orange_disable);
        }
    }
}
