/*
 * Adapter for the service type choice list, showing each type's name and a check mark on the row
 * the choice list reports as checked.
 */
package com.tordalia.client.ui.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.bean.VehicleServiceTypeListBean;

import java.util.List;

class ServiceTypeAdapter extends ArrayAdapter<VehicleServiceTypeListBean.ServiceType> {
    final MainSettingFragment fragment;

    public ServiceTypeAdapter(MainSettingFragment fragment, Context context, int resource, List<VehicleServiceTypeListBean.ServiceType> objects) {
        super(context, resource, objects);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceTypeHolder holder = null;
        // Views are inflated once per row and reused through the holder in the tag.
        if (convertView == null) {
            convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.item_die_fence_address, null);
            holder = new ServiceTypeHolder(this);
            holder.nameView = (TextView)convertView.findViewById(R.id.address_view_display);
            holder.checkedView = (TextView)convertView.findViewById(R.id.address_view_check);
            convertView.setTag(holder);
        } else {
            holder = (ServiceTypeHolder)convertView.getTag();
        }
        VehicleServiceTypeListBean.ServiceType serviceType = getItem(position);
        holder.nameView.setText(serviceType.serviceTypeName);
        // The mark is set or hidden on every bind, since a reused row may carry the mark from
        // another position; a notifyDataSetChanged call moves it after a new selection.
        if (position == fragment.choiceList.getCheckedItemPosition()) {
            holder.checkedView.setVisibility(View.VISIBLE);
        } else {
            holder.checkedView.setVisibility(View.GONE);
        }
        return convertView;
    }

}
