/*
 * Click handler for the roster tab's action-bar button; each click opens ChatRosterSearchActivity
 * with an intent that carries no extras.
 */
package com.tordalia.client.ui.tab;

import android.content.Intent;
import android.view.View;

import com.tordalia.client.ui.activity.ChatRosterSearchActivity;

class ChatRosterSearchClickListener implements View.OnClickListener {

    final CarNetMainActivity activity;

    ChatRosterSearchClickListener(CarNetMainActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, ChatRosterSearchActivity.class);
        activity.startActivity(i);
    }

}
