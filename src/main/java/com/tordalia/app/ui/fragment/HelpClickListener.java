/*
 * Starts HelpServiceActivity from RegisterFragment on click. The intent carries no extras and no
 * result is requested.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.ui.activity.HelpServiceActivity;

class HelpClickListener implements View.OnClickListener {

    final RegisterFragment owner;

    HelpClickListener(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent helpIntent = new Intent(owner.getActivity(), HelpServiceActivity.class);
        owner.startActivity(helpIntent);
    }
}
