/*
 * Binds a list of businesses to rows that show a photo, name, address, phone and distance, and
 * reuses row views through a holder stored as each row's tag. Callers fill the list through
 * getBusinesses(), which returns the field itself, and empty it with clear(). Neither call
 * notifies the list view, so the caller refreshes it.
 */
package com.tordalia.app.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.bean.ServiceListBean.Business;
import com.tordalia.oxygen.util.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class BusinessListAdapter extends BaseAdapter {

    final ServiceListActivity activity;

    /**
     * Backing list that getCount, getItem and getView all read, so any change shows the next time
     * the list view redraws.
     */
    List<Business> businesses = new ArrayList<Business>();

    Context context;

    private DisplayImageOptions placeholderImage;

    public BusinessListAdapter(ServiceListActivity serviceListActivity, Context context) {
        activity = serviceListActivity;
        this.context = context;
        this.context = context;
        // Built once and shared by every row's image request; the default picture drawable is
        // passed for both arguments.
        placeholderImage =
                ImageOptions.create(R.drawable.img_bg_picture_default,
                        R.drawable.img_bg_picture_default);
    }

    public void clear() {
        businesses.clear();
    }

    public List<Business> getBusinesses() {
        return businesses;
    }

    @Override
    public int getCount() {
        return getBusinesses().size();
    }

    @Override
    public Object getItem(int position) {
        return getBusinesses().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BusinessViewHolder vh = null;
        // A row is inflated only when no recycled view is offered, and its child views are looked
        // up once and cached in the holder set as the tag.
        if (convertView == null) {
            vh = new BusinessViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_business_list, null);
            vh.photo = (ImageView) convertView.findViewById(R.id.business_photo_url_iv);
            vh.name = (TextView) convertView.findViewById(R.id.business_name_tv);
            vh.address = (TextView) convertView.findViewById(R.id.business_address_tv);
            vh.phone = (TextView) convertView.findViewById(R.id.business_phone_tv);
            vh.distance = (TextView) convertView.findViewById(R.id.business_distance_tv);
            convertView.setTag(vh);
        } else {
            vh = (BusinessViewHolder) convertView.getTag();
        }

        Business business = businesses.get(position);
        ImageLoader.getInstance().displayImage(business.s_photo_url, vh.photo, placeholderImage);
        vh.name.setText(business.name);
        vh.address.setText(business.address);
        vh.phone.setText(business.telephone);
        // distance must be an integer string, or parseInt throws NumberFormatException and the row
        // is not bound. Dividing by 10.0, rounding, then dividing by 100 gives d/1000 to two
        // decimals: 1234 becomes 123.4, rounds to 123 and gives 1.23, while 1235 becomes 123.5,
        // rounds to 124 and gives 1.24.
        int d = Integer.parseInt(business.distance);
        double dd = (double) (Math.round(d / 10.0)) / 100.0;
        vh.distance.setText(activity.getString(R.string.distance, dd));
        return convertView;
    }
}
