/* Replacement for the PullToRefresh library's loading-label interface (members as the app calls them). */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    /** Label shown while pulling. */
    void setPullLabel(CharSequence label);

    /** Label shown when letting go would refresh. */
    void setReleaseLabel(CharSequence label);

    /** Label shown while refreshing. */
    void setRefreshingLabel(CharSequence label);
}
