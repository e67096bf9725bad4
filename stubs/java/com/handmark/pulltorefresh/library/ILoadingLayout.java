/* Replacement for the PullToRefresh library's loading-label interface (members as the app calls them). */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    /** Label shown while pulling. */
    void a(CharSequence label);

    /** Label shown when letting go would refresh. */
    void b(CharSequence label);

    /** Label shown while refreshing. */
    void c(CharSequence label);
}
