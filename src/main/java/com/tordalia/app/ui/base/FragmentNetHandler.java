package com.tordalia.app.ui.base;

import com.tordalia.app.net.OFNetHandler;
import com.tordalia.app.net.OFNetMessage;

/**
 * Like ActivityNetHandler, but success results are dropped once the fragment is removed or
 * detached.
 */
class FragmentNetHandler extends OFNetHandler {
    final FragmentNetHelper host;

    FragmentNetHandler(FragmentNetHelper host) {
        super();
        this.host = host;
    }

    @Override
    public void onSuccess(OFNetMessage ofNetMessage) {
        // Only onSuccess checks that the fragment is still added; uiFailure and uiFinish are still
        // called on a removed or detached fragment.
        if (host.fragment.isAdded() && !host.fragment.isDetached()) {
            if (ofNetMessage.responsebean != null) {
                if (ofNetMessage.responsebean.result == 0) {
                    host.callback.uiSuccess(ofNetMessage);
                } else {
                    host.callback.uiError(ofNetMessage);
                }
            } else if (ofNetMessage.rjson.result == 0) {
                host.callback.uiSuccess(ofNetMessage);
            } else {
                host.callback.uiError(ofNetMessage);
            }
        }
    }

    @Override
    public void onFailure(OFNetMessage ofNetMessage) {
        host.callback.uiFailure(ofNetMessage);
    }

    @Override
    public void onFinish(OFNetMessage ofNetMessage) {
        host.callback.uiFinish(ofNetMessage);
    }
}
