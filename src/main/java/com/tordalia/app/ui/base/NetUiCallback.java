/*
 * Screen-side receiver of request outcomes: success, error result, failure, finish, and user
 * interruption by tag.
 */
package com.tordalia.app.ui.base;

import com.tordalia.app.net.OFNetMessage;

public interface NetUiCallback {
    void uiSuccess(OFNetMessage msg);

    void uiError(OFNetMessage msg);

    void uiFailure(OFNetMessage msg);

    void uiFinish(OFNetMessage msg);

    void InterruptNet(String tag);
}
