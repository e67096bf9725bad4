/*
 * Holds the text view of one guide header row and its owning activity.
 */
package com.tordalia.app.ui.activity;

import android.widget.TextView;

class GuideViewHolder {
    TextView textView;
    final MaintainGuideActvity guide;

    GuideViewHolder(MaintainGuideActvity guide) {
        this.guide = guide;
    }
}
