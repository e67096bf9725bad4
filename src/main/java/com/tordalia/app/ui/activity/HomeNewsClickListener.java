/*
 * Opens the detail screen for the news item shown by one home-page pager fragment.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class HomeNewsClickListener
    implements View.OnClickListener
{

    final HomePageActivity.ViewFragment fragment;

    HomeNewsClickListener(HomePageActivity.ViewFragment viewfragment)
    {
        super();
        fragment = viewfragment;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(fragment.getActivity(), ActivityInfoDetailsActivity.class);
        // The id and type come from the fragment's own newInfo, so each page opens its own item.
        // statistics is always 1 from this path.
        intent.putExtra("newsId", fragment.newInfo.infoId);
        intent.putExtra("menuId", fragment.newInfo.infoTypeId);
        intent.putExtra("statistics", 1);
        fragment.startActivity(intent);
    }
}
