/*
 * Network callback that cleans the nearby-user response in place by dropping every user without a
 * card.
 */
package com.tordalia.client.ui.fragment;

import com.tordalia.app.bean.ChatUserNearbyBean;
import com.tordalia.app.net.OFNetWorkThread;

import java.util.Iterator;

class NearByNetProcessor implements OFNetWorkThread.NetProcessor {
    final MainNearByFragment fragment;

    NearByNetProcessor(MainNearByFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void processBeanSuccess(Object bean) {
        Iterator<ChatUserNearbyBean.User> iterator = ((ChatUserNearbyBean)bean).detail.users.iterator();
        // Removing through the iterator avoids a ConcurrentModificationException while walking the
        // list; later readers of the list then find a card on each user.
        while (iterator.hasNext()) {
            ChatUserNearbyBean.User other = iterator.next();
            if (other.getCard() == null) {
                iterator.remove();
            }
        }
    }
}
