/*
 * List adapter for the service screen. It holds the service entries and builds one row per entry
 * with an icon, a name and an action button. Each button opens that entry's detail page. Rows are
 * recycled through a view holder stored as the view's tag.
 */
package com.tordalia.app.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.bean.VehServiceUrlConfigBean.VehServiceUrlConfigInfo;
import com.tordalia.oxygen.util.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class ServiceListAdapter extends BaseAdapter {
    /**
     * getCount and getItem read this list through getInfos, so its size is the row count and its
     * order is the row order.
     */
    List<VehServiceUrlConfigInfo> infos = new ArrayList<VehServiceUrlConfigInfo>();

    Context context;
    /**
     * Only type 4 shows the action button in each row; any other value hides it.
     */
    private int type;
    private DisplayImageOptions imageLoaderOptions;
    final NewServiceListActivity activity;

    public ServiceListAdapter(NewServiceListActivity activity, Context context, int type) {
        this.activity = activity;
        this.context = context;
        this.type = type;
        imageLoaderOptions = ImageOptions.create(R.drawable.jz_lxcgz3x, R.drawable.jz_lxcgz3x);
    }

    public void clear() {
        getInfos().clear();
    }

    public List<VehServiceUrlConfigInfo> getInfos() {
        return infos;
    }

    @Override
    public int getCount() {
        return getInfos().size();
    }

    @Override
    public Object getItem(int position) {
        return getInfos().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is also used as the id, so an id changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceViewHolder holder = null;
        // A new row is inflated only when no recycled view is passed in; its child views are
        // looked up once and kept in the holder tag.
        if (convertView == null) {
            holder = new ServiceViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.service_list_item, null, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.name = (TextView) convertView.findViewById(R.id.tv_service);
            holder.actionButton = (Button) convertView.findViewById(R.id.btn_action);
            convertView.setTag(holder);
        } else {
            holder = (ServiceViewHolder) convertView.getTag();
        }
        VehServiceUrlConfigInfo info = infos.get(position);
        // Image, text, visibility and listener are set on every call, because a recycled row still
        // shows values from its previous entry.
        ImageLoader.getInstance().displayImage(info.pic, holder.icon, imageLoaderOptions);
        holder.name.setText(info.name);
        if (4 == type) {
            holder.actionButton.setVisibility(View.VISIBLE);
        } else {
            holder.actionButton.setVisibility(View.GONE);
        }
        // A new listener is bound each time so the button opens this row's service rather than the
        // one the recycled row showed before.
        holder.actionButton.setOnClickListener(new ServiceItemClickListener(this, info));
        return convertView;
    }
}
