/*
 * Opens the detail screen for a tapped row of the activity-info list. The row's info id and the
 * activity's current menu type go along as extras.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.tordalia.app.bean.ActivityInfoBean;

class ActivityInfoItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final ActivityInfoActivity activity;

    ActivityInfoItemClickListener(ActivityInfoActivity activityinfoactivity)
    {
        super();
        activity = activityinfoactivity;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // The item comes from the AdapterView's own adapter, so position i matches the tapped row
        // even if the list wraps its adapter. Every row must hold a BrandsNews, or the cast
        // throws.
        ActivityInfoBean.BrandsNews brandsnews = (ActivityInfoBean.BrandsNews)((Adapter)adapterview.getAdapter()).getItem(i);
        Intent intent = new Intent(activity, ActivityInfoDetailsActivity.class);
        intent.putExtra("newsId", brandsnews.infoId);
        intent.putExtra("menuId", activity.menuType);
        activity.startActivity(intent);
    }
}
