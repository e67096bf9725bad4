/*
 * Marks the tapped row as selected in the demo's first adapter.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class HorizontalFirstItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final HorizontalListViewDemo activity;

    HorizontalFirstItemClickListener(HorizontalListViewDemo horizontallistviewdemo)
    {
        super();
        activity = horizontallistviewdemo;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        activity.firstAdapter.setSelectedPosition(i);
        // notifyDataSetChanged redraws the rows, so getView can move the highlight to the new
        // position.
        activity.firstAdapter.notifyDataSetChanged();
    }
}
