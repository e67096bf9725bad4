/* Replacement for the PullToRefresh library's base view: a vertical layout of header label, refreshable
 * view and footer label that calls the refresh listeners. No pull gesture: a test starts a refresh with
 * setRefreshing() (pull-down) or setRefreshingFromEnd() (pull-up). Members as the app calls them. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Pull-down and pull-up. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private boolean refreshing;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerLayout = new LoadingLayout(context);
        footerLayout = new LoadingLayout(context);
        refreshableView = createRefreshableView(context);
        addView(headerLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    protected abstract T createRefreshableView(Context context);

    /** The refreshable view. */
    public final T getRefreshableView() {
        return refreshableView;
    }

    /**
     * Setting one kind of listener leaves the other in place here, whereas the library clears the
     * other. When both are set, setRefreshing and setRefreshingFromEnd call only the
     * OnRefreshListener.
     */
    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return new LoadingLayoutProxy(includeStart ? headerLayout : null, includeEnd ? footerLayout : null);
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Test hook: refreshes as a pull-down would. */
    public final void setRefreshing() {
        startRefresh(headerLayout);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            onRefreshListener2.onPullDownToRefresh(this);
        }
    }

    /** Test hook: refreshes as a pull-up at the end of the list would. */
    public final void setRefreshingFromEnd() {
        startRefresh(footerLayout);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            onRefreshListener2.onPullUpToRefresh(this);
        }
    }

    private void startRefresh(LoadingLayout layout) {
        refreshing = true;
        layout.setVisibility(VISIBLE);
    }

    public final void onRefreshComplete() {
        refreshing = false;
        headerLayout.setVisibility(GONE);
        footerLayout.setVisibility(GONE);
    }

    static class LoadingLayoutProxy implements ILoadingLayout {
        final LoadingLayout start;
        final LoadingLayout end;

        LoadingLayoutProxy(LoadingLayout start, LoadingLayout end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public void setPullLabel(CharSequence label) {
            if (start != null) start.setPullLabel(label);
            if (end != null) end.setPullLabel(label);
        }

        @Override
        public void setReleaseLabel(CharSequence label) {
            if (start != null) start.setReleaseLabel(label);
            if (end != null) end.setReleaseLabel(label);
        }

        @Override
        public void setRefreshingLabel(CharSequence label) {
            if (start != null) start.setRefreshingLabel(label);
            if (end != null) end.setRefreshingLabel(label);
        }
    }
}
