/*
 * Steps the history-order activity's page index forward when the list is scrolled to its end.
 */
package com.tordalia.app.ui.activity;

import android.widget.AbsListView;

class HistoryOrderScrollListener
    implements AbsListView.OnScrollListener
{

    final HistoryOrderListActivity activity;

    HistoryOrderScrollListener(HistoryOrderListActivity historyorderlistactivity)
    {
        super();
        activity = historyorderlistactivity;
    }

    /**
     * i is the first visible row, j the visible count and k the total. For example, 10 + 5 == 15
     * means the last row shows. With requestIndex 3, the index can go from 1 to 2 but no further.
     */
    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        // reached the bottom of the list and more pages remain
        if (k == i + j && activity.loadFinished && activity.pageIndex < activity.requestIndex - 1)
        {
            // The flag is cleared first so repeated scroll callbacks at the bottom do not step the
            // index again until the flag is set back.
            activity.loadFinished = false;
            HistoryOrderListActivity target = activity;
            target.pageIndex = target.pageIndex + 1;
        }
    }

    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
    }
}
