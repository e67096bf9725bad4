/*
 * Lists LaunchConfig entries one row each and picks an enabled or a disabled row layout from
 * getEnabled. Disabled entries also return false from isEnabled, so the list does not treat them
 * as clickable.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.info.LaunchConfig;

public class InfoItemAdapter extends BaseAdapter {
	LayoutInflater inflater;
    private LaunchConfig[]   infos=new LaunchConfig[0]; 


    public InfoItemAdapter(Context context, LaunchConfig[] infos) {
        this.infos = infos;
        this.inflater = LayoutInflater.from(context);

    }

    public LaunchConfig getInfo(int position) {
        return infos[position];
    }

    @Override
    public int getCount() {
        return infos.length;
    }

    @Override
    public Object getItem(int position) {
        return getInfo(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return getInfo(position).getEnabled();
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup container) {

    	LaunchConfig info = getInfo(position);

        final View item;

        // A new view is inflated on every call and convertView is ignored, so a row of one layout
        // is never reused for the other. The enabled layout shows getType as an image resource and
        // getRequestCode as text, and the disabled layout shows only the text.
        if(info.getEnabled()) {
            item = inflater.inflate(R.layout.item_info_item, null);

            final ImageView img = (ImageView) item.findViewById(R.id.item_info_img);
            img.setImageResource(info.getType());

            final TextView text = (TextView) item.findViewById(R.id.item_info_txt);
            text.setText(info.getRequestCode());

        } else {
            // disabled service
            item = inflater.inflate(R.layout.item_info_disabled, null);
            final TextView text = (TextView) item.findViewById(R.id.item_info_txt);
            text.setText(info.getRequestCode());
        }

        return item;
    }

}
