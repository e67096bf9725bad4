/*
 * List adapter that binds each nearby user in the fragment's users list to a row with name,
 * signature, distance, gender icon, avatar and first vehicle icon. Rows are inflated once and
 * reused through a NearByViewHolder kept in the view's tag, so every bind must overwrite every
 * field.
 */
package com.tordalia.client.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.ChatUserNearbyBean;
import com.tordalia.client.chat.ChatLauncher;
import com.tordalia.client.iqprovider.Card;
import com.nostra13.universalimageloader.core.ImageLoader;

class NearByAdapter extends BaseAdapter {
    final MainNearByFragment fragment;

    NearByAdapter(MainNearByFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The count tracks fragment.users directly, so the adapter must be notified after that
        // list changes.
        return fragment.users.size();
    }

    @Override
    public Object getItem(int position) {
        // Callers must read users from fragment.users, since this always returns null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatUserNearbyBean.User u = (ChatUserNearbyBean.User) fragment.users.get(position);
        Card card = u.getCard();
        // Child views are looked up only when a new row is inflated; recycled rows reuse the
        // holder from their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.list_item_nearby, null);
            NearByViewHolder holder = new NearByViewHolder();
            holder.avatarView = (ImageView) fragment.findChildView(convertView, R.id.avatar);
            holder.vehicleView = (ImageView) fragment.findChildView(convertView, R.id.vehicle_icon);
            holder.distanceView = (TextView) fragment.findChildView(convertView, R.id.distance);
            holder.signatureView = (TextView) fragment.findChildView(convertView, R.id.signature);
            holder.nameView = (TextView) fragment.findChildView(convertView, R.id.name);
            holder.genderView = (ImageView) fragment.findChildView(convertView, R.id.avatar_watermark);
            convertView.setTag(holder);
        }
        NearByViewHolder holder = (NearByViewHolder)convertView.getTag();
        // The display name comes from ChatLauncher, given both the user name and the card's
        // nickname.
        holder.nameView.setText(ChatLauncher.resolveUsername(u.userName, u.getCard().getNickName()));
        holder.signatureView.setText(card.getSignature());
        holder.distanceView.setText(fragment.appendTime(fragment.formatDistance(u.distance), card));
        // Gender 1 shows the male icon and 2 the female icon; any other value or null clears the
        // icon, which also wipes a stale icon left on a recycled row.
        if (card.getGender() != null) {
            if (card.getGender().equals(1)) {
                holder.genderView.setImageResource(R.drawable.sex_icon_man_normal);
            } else if (card.getGender().equals(2)) {
                holder.genderView.setImageResource(R.drawable.sex_icon_woman_normal);
            } else {
                holder.genderView.setImageDrawable(null);
            }
        } else {
            holder.genderView.setImageDrawable(null);
        }
        // A missing avatar yields a null URI, which is still passed to the loader so the recycled
        // view is rebound.
        String avatar = card.getAvatar() == null ? null : card.getAvatar().thumbnail;
        ImageLoader.getInstance().displayImage(avatar, holder.avatarView, fragment.photoOptions);
        String vehicle = null;
        // Only the first vehicle's icon is shown, its path appended to the XMPP service URL; with
        // no vehicles the URI stays null.
        if (card.getVehicleList() != null && !card.getVehicleList().isEmpty()) {
            vehicle = MyApplication.getDatabase().xmppServiceUrl + ((Card.Vehicle) card.getVehicleList().get(0)).getIconUrl();
        }
        ImageLoader.getInstance().displayImage(vehicle, holder.vehicleView, fragment.thumbOptions);
        return convertView;
    }

}
