/*
 * Starts a chat with the nearby user whose row was tapped, passing the user name and card.
 */
package com.tordalia.client.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.bean.ChatUserNearbyBean;
import com.tordalia.client.chat.ChatLauncher;

class NearByItemClickListener implements AdapterView.OnItemClickListener {
    final MainNearByFragment fragment;

    NearByItemClickListener(MainNearByFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of users indexes, so position 1 maps to users.get(0).
        ChatUserNearbyBean.User nearby = (ChatUserNearbyBean.User) fragment.users.get(position - 1);
        ChatLauncher.startChat(fragment.getActivity(), nearby.userName, nearby.getCard());
    }

}
