/*
 * Click interceptor for the nearby screen that hides the chat action bar menu and reports the
 * click as handled.
 */
package com.tordalia.client.ui.fragment;

import com.tordalia.client.ui.popup.ClickInterceptor;
import com.tordalia.client.ui.tab.CarNetMainActivity;

class NearByActionInterceptor implements ClickInterceptor {
    final MainNearByFragment fragment;

    NearByActionInterceptor(MainNearByFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The host activity must be a CarNetMainActivity, or the cast fails.
     */
    @Override
    public boolean intercept() {
        ((CarNetMainActivity)fragment.getActivity()).getChatActionBar().setMenuShown(false);
        return true;
    }

}
