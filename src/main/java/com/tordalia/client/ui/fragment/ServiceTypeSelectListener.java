/*
 * Records the tapped service type on the fragment and redraws the list so the check mark follows
 * the selection.
 */
package com.tordalia.client.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

class ServiceTypeSelectListener implements AdapterView.OnItemClickListener {
    final MainSettingFragment fragment;
    private final ArrayAdapter adapter;

    ServiceTypeSelectListener(MainSettingFragment fragment, ArrayAdapter adapter) {
        super();
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes serviceTypeBean's dataList, which must be the list the adapter
        // displays.
        fragment.serviceType = fragment.serviceTypeBean.detail.dataList.get(position);
        adapter.notifyDataSetChanged();
    }

}
