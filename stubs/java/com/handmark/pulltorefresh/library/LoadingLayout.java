/* Replacement for the PullToRefresh library: the label row above or below the list, shown while that end refreshes. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

class LoadingLayout extends TextView implements ILoadingLayout {
    CharSequence pullLabel;
    CharSequence releaseLabel;
    CharSequence refreshingLabel;

    LoadingLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setVisibility(View.GONE);
    }

    @Override
    public void setPullLabel(CharSequence label) {
        // The pull and release labels are stored but never shown here, since there is no gesture.
        // The library shows them while the user pulls.
        pullLabel = label;
    }

    @Override
    public void setReleaseLabel(CharSequence label) {
        releaseLabel = label;
    }

    @Override
    public void setRefreshingLabel(CharSequence label) {
        refreshingLabel = label;
        setText(label);
    }
}
