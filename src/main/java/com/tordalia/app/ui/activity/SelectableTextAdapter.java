/*
 * Adapter for the horizontal list demo that shows one text row per string and highlights the row
 * at selectedPosition.
 */
package com.tordalia.app.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordalia.app.R;

public class SelectableTextAdapter extends BaseAdapter
{

    public int selectedPosition;
    String items[];
    final HorizontalListViewDemo demo;

    public SelectableTextAdapter(HorizontalListViewDemo horizontallistviewdemo, String as[])
    {
        super();
        // -1 matches no row, so nothing is highlighted until a position is set.
        selectedPosition = -1;
        demo = horizontallistviewdemo;
        items = as;
    }

    public void setSelectedPosition(int i)
    {
        // This only stores the index. The caller must call notifyDataSetChanged for the rows to
        // redraw.
        selectedPosition = i;
    }

    public int getCount()
    {
        return items.length;
    }

    public Object getItem(int i)
    {
        // Items are not exposed: getItem returns null and getItemId returns 0 for every row.
        return null;
    }

    public long getItemId(int i)
    {
        return 0L;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // A new row is inflated on each call, and the passed-in view is not reused.
        View view1 = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.listitem, null);
        TextView textview = (TextView)view1.findViewById(R.id.textview);
        textview.setText(items[i]);
        // The matching row gets holo_blue_light and every other row gets a transparent background,
        // so an old highlight is cleared.
        if (i == selectedPosition)
            textview.setBackgroundResource(android.R.color.holo_blue_light);
        else
            textview.setBackgroundResource(android.R.color.transparent);
        return view1;
    }
}
