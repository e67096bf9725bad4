/*
 * Turns network outcomes into calls on the owning activity's NetUiCallback. A successful reply is
 * judged by responsebean when that is set, otherwise by rjson: result 0 goes to uiSuccess, any
 * other value to uiError. Failure and finish pass straight through, and the callback is read from
 * host at each call.
 */
package com.tordalia.app.ui.base;

import com.tordalia.app.net.OFNetHandler;
import com.tordalia.app.net.OFNetMessage;

class ActivityNetHandler extends OFNetHandler {
    final ActivityNetHelper host;

    ActivityNetHandler(ActivityNetHelper host) {
        super();
        this.host = host;
    }

    @Override
    public void onSuccess(OFNetMessage ofNetMessage) {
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

    @Override
    public void onFailure(OFNetMessage ofNetMessage) {
        host.callback.uiFailure(ofNetMessage);
    }

    @Override
    public void onFinish(OFNetMessage ofNetMessage) {
        host.callback.uiFinish(ofNetMessage);
    }
}
