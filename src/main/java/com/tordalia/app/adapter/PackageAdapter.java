/*
 * Lists payment packages, one row per entry, showing each package's name and its price followed by
 * the R.string.hour text. Callers fill the list in place through getItems, and getCount, getItem
 * and getView read that same list. Rows are reused: a holder made on first inflation is stored as
 * the view's tag and read back when Android passes the view in again.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.bean.OrderPaymentPackageListBean;
import com.image.loader.core.ImageLoader;

import java.util.ArrayList;

public class PackageAdapter extends BaseAdapter {

    /**
     * Mutable backing list handed out by getItems. An index outside its size throws from
     * getPackage.
     */
    ArrayList<OrderPaymentPackageListBean.PackageInfo> items = new ArrayList<OrderPaymentPackageListBean.PackageInfo>();

    private LayoutInflater inflater;
    private Context context;
    protected static ImageLoader imageLoader = ImageLoader.getInstance();

    public PackageAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public OrderPaymentPackageListBean.PackageInfo getPackage(int index) {
        return items.get(index);
    }

    public ArrayList<OrderPaymentPackageListBean.PackageInfo> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getPackage(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PackageHolder holder = null;
        // Inflates and looks up views only for a new row. A recycled row reuses the holder saved
        // in its tag.
        if (convertView == null) {
            holder = new PackageHolder(this);
            // With a null parent, the root layout params of the layout file are ignored.
            convertView = inflater.inflate(R.layout.list_item_pp_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_package_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.price_textView);
            convertView.setTag(holder);
        } else {
            holder = (PackageHolder) convertView.getTag();
        }
        OrderPaymentPackageListBean.PackageInfo e = getPackage(position);
        holder.nameView.setText(e.packageName);
        // Price plus the hour string; a price of 30 gives "30" followed by that string.
        holder.priceView.setText(new StringBuilder(String.valueOf(e.price)).append(context.getString(R.string.hour)).toString());
        return convertView;
    }
}
