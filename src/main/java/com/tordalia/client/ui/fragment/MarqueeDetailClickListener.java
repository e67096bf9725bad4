/*
 * Opens a share dialog for the current marquee item, sharing its content and URL on separate
 * lines.
 */
package com.tordalia.client.ui.fragment;

import android.view.View;

import com.tordalia.app.R;
import com.tordalia.app.utils.StringUtils;

class MarqueeDetailClickListener implements View.OnClickListener {
    final MainTimeMessageFragment fragment;

    MarqueeDetailClickListener(MainTimeMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Both marqueeInfo and its detail must be present; otherwise the click is ignored.
        if (fragment.marqueeInfo != null && fragment.marqueeInfo.detail != null) {
            StringUtils.showShareDialog(fragment.getActivity(), fragment.getString(R.string.car_msg), null, fragment.marqueeInfo.detail.marqueeContent + "\n" + fragment.marqueeInfo.detail.marqueeUrl);
        }
    }
}
