/*
 * Click handler whose onClick does nothing, so clicks on its view have no effect.
 */
package com.tordalia.client.ui.chat;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final ChatActivity activity;

    EmptyClickListener(ChatActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View paramAnonymousView) {
    }

}
