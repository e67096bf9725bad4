/*
 * List adapter for the logout screen's saved accounts. Each row shows an account name and a check
 * mark that is visible only for the account matching the username in the car info store. Rows
 * reuse inflated views through a CarListViewHolder kept in the view's tag.
 */
package com.tordalia.app.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.database.AccountInfo;

import java.util.ArrayList;

class CarListAdapter extends BaseAdapter {

    final LogoutActivity activity;
    ArrayList<AccountInfo> items = null;

    LayoutInflater inflater;

    /**
     * Takes a raw list, so the caller must supply AccountInfo elements or getView fails at runtime
     * when it reads a row.
     */
    public CarListAdapter(LogoutActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        CarListViewHolder holder;

        if (view == null) {
            // Inflated with no parent; the holder goes into the tag so recycled rows skip
            // findViewById.
            view = inflater.inflate(R.layout.item_carinfo, null);

            holder = new CarListViewHolder(this);
            holder.nameView = (TextView) view.findViewById(R.id.top_text);
            holder.checkView = view.findViewById(R.id.top_img);

            view.setTag(holder);
        } else {
            holder = (CarListViewHolder) view.getTag();
        }

        String accountName = items.get(position).getAccountName();
        holder.nameView.setText(accountName);
        // The name match ignores case. INVISIBLE keeps the check mark's layout space in every row.
        if (accountName.equalsIgnoreCase(MyApplication.getCarInfoStore().username)) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.INVISIBLE);
        }

        return view;
    }

}
