/*
 * On click, hides the keyboard first and then starts registration through
 * RegisterFragment.submitRegister.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final RegisterFragment owner;

    SubmitClickListener(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.hideKeyboard();
        owner.submitRegister();
    }
}
