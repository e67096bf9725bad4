/*
 * Loads the next page of search results once the list has been scrolled to its end. Search type 3
 * uses the city search; every other type uses the keyword search.
 */
package com.tordalia.app.ui.activity;

import android.widget.AbsListView;

class VehicleSearchScrollListener implements AbsListView.OnScrollListener {

    final VehicleSearchActivity activity;

    VehicleSearchScrollListener(VehicleSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // While requestDone is false, scroll events trigger no loading.
        if (activity.requestDone) {
            // 是否需要加载下一页
            if (totalItemCount == firstVisibleItem + visibleItemCount && activity.pageNo < activity.pageCount - 1 && activity.canLoadMore) {
                // The end is reached when the last visible row is the last item, and pageNo counts
                // from 0, so pageNo 2 with pageCount 3 loads nothing more. canLoadMore is cleared
                // first so that repeated scroll events do not request the same page twice.
                activity.canLoadMore = false;
                if (activity.searchType == 3) {
                    activity.searchByCity(3, activity.cityName, activity.pageNo + 1);
                } else {
                    // The keyword is read from the input field's current text at the moment of the
                    // scroll.
                    activity.searchByType(activity.searchType, activity.keywordEdit.getInputText().toString(), activity.pageNo + 1);
                }
            }
        }
    }
}
