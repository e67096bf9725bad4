/*
 * Negative-button handler for the photo delete confirmation; clicking it performs no action of its
 * own.
 */
package com.tordalia.client.ui.fragment;

import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener {
    final PhotoLongClickListener listener;

    CancelClickListener(PhotoLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        //nothing
    }

}
