/*
 * Click handler for the subscription dialog's disagree button: it asks the roster service client
 * to remove the stored contact, and does nothing while that client is null.
 */
package com.tordalia.client.ui.tab;

import android.view.View;

class RemoveContactClickListener implements View.OnClickListener {

    final CarNetMainActivity activity;
    private final String contact;

    
    RemoveContactClickListener(CarNetMainActivity act, String user) {
        this.activity = act;
        this.contact = user;
    }

    @Override
    public void onClick(View v) {
        if (activity.serviceClient != null) {
            activity.serviceClient.removeContact(contact);
        }
    }

}
