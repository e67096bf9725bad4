/*
 * Action button handler for one service row: it opens the web detail screen with that service's
 * name as the title and its url, using the adapter's activity as context.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.bean.VehServiceUrlConfigBean.VehServiceUrlConfigInfo;

class ServiceItemClickListener implements View.OnClickListener {
    private final VehServiceUrlConfigInfo info;
    final ServiceListAdapter adapter;

    ServiceItemClickListener(ServiceListAdapter adapter, VehServiceUrlConfigInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ServiceDetailWebActivity.class);
        intent.putExtra("title", info.name);
        intent.putExtra("url", info.url);
        adapter.activity.startActivity(intent);
    }
}
