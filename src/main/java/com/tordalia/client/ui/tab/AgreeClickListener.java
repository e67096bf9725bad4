/*
 * Click handler for the subscription dialog's agree button: it asks the activity's roster service
 * client to approve the stored contact, and does nothing while that client is null.
 */
package com.tordalia.client.ui.tab;

import android.view.View;

class AgreeClickListener implements View.OnClickListener {
    final CarNetMainActivity activity;
    private final String contact;

    AgreeClickListener(CarNetMainActivity act, String user) {
        this.activity = act;
        this.contact = user;
    }

    @Override
    public void onClick(View v) {
        if (activity.serviceClient != null) {
            activity.serviceClient.approveSubscription(contact);
        }
    }

}
