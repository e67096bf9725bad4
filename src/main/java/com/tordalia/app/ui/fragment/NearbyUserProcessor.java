/*
 * Network processor for the map fragment's nearby-user request. Its success handler expects the
 * result to be a nearby-user bean.
 */
package com.tordalia.app.ui.fragment;

import com.tordalia.app.bean.ChatMapUserNearbyBean;
import com.tordalia.app.net.OFNetWorkThread;

class NearbyUserProcessor implements OFNetWorkThread.NetProcessor {
    final CarForPublicAMapFragment fragment;

    NearbyUserProcessor(CarForPublicAMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void processBeanSuccess(Object result) {
        // Any other result type makes this cast throw ClassCastException.
        ChatMapUserNearbyBean bean = (ChatMapUserNearbyBean) result;
        bean.detail.getCard();
    }
}
