/*
 * Marks the tapped row as selected in the demo's second adapter.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class HorizontalSecondItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final HorizontalListViewDemo activity;

    HorizontalSecondItemClickListener(HorizontalListViewDemo horizontallistviewdemo)
    {
        super();
        activity = horizontallistviewdemo;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        activity.secondAdapter.setSelectedPosition(i);
        // notifyDataSetChanged redraws the rows, so getView can move the highlight to the newly
        // chosen position.
        activity.secondAdapter.notifyDataSetChanged();
    }
}
