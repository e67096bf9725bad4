/*
 * List adapter for a page of messages, backed by its own items list and binding each MsgItem's msg
 * and time into an inflated view_alarmmsg row. Rows are recycled through a MessageViewHolder kept
 * in the view's tag.
 */
package com.tordalia.app.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.bean.MsgListPageBean.MsgItem;

import java.util.ArrayList;

class MessageListAdapter extends BaseAdapter {

    /**
     * Package-visible and returned by getItems; callers that change it directly must call
     * notifyDataSetChanged themselves.
     */
    ArrayList<MsgItem> items = new ArrayList<MsgItem>();

    LayoutInflater inflater;

    final MessageListActivity activity;

    public MessageListAdapter(MessageListActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    public MsgItem getMessage(int location) {
        return items.get(location);
    }

    public ArrayList<MsgItem> getItems() {
        return items;
    }

    public void removeMessage(MsgItem appMessage) {
        // Removes the first element equal to appMessage; if none matches, only the refresh
        // happens.
        items.remove(appMessage);
        notifyDataSetChanged();
    }

    public void clearMessages() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int location) {
        return getMessage(location);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when a message is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        // A new row gets a holder with its two TextViews; a recycled row reuses the holder from
        // its tag, skipping findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_alarmmsg, null);
            holder = new MessageViewHolder(activity);
            holder.msgText = (TextView) convertView.findViewById(R.id.message);
            holder.timeText = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        MsgItem item = items.get(position);
        holder.msgText.setText(item.msg);
        holder.timeText.setText(item.time);
        return convertView;
    }

}
