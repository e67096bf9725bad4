/*
 * Click handler that asks the host CarNetMainActivity to switch fragments; the cast fails if the
 * fragment sits in another activity.
 */
package com.tordalia.client.ui.fragment;

import android.view.View;

import com.tordalia.client.ui.tab.CarNetMainActivity;

class NearByActivityClickListener implements View.OnClickListener {
    final MainNearByFragment fragment;

    NearByActivityClickListener(MainNearByFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((CarNetMainActivity)fragment.getActivity()).switchFragment();
    }

}
