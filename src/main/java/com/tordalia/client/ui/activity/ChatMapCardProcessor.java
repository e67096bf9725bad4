/*
 * Network processor for the nearby-user card request, built with the map activity; on success it
 * casts the bean to ChatMapUserNearbyBean and reads the card from its detail.
 */
package com.tordalia.client.ui.activity;

import com.tordalia.app.bean.ChatMapUserNearbyBean;
import com.tordalia.app.net.OFNetWorkThread;

/**
 * 附近用户名片请求的处理器
 */
class ChatMapCardProcessor implements OFNetWorkThread.NetProcessor {
    final BaseChatPoiMapActivity activity;

    ChatMapCardProcessor(BaseChatPoiMapActivity owner) {
        activity = owner;
    }

    @Override
    public void processBeanSuccess(Object bean) {
        ChatMapUserNearbyBean json = (ChatMapUserNearbyBean) bean;
        json.detail.getCard();
    }

}
