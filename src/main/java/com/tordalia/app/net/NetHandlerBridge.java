/*
 * Android Handler bound to the constructing thread's looper that forwards each message it receives
 * to the wrapped OFNetHandler.
 */
package com.tordalia.app.net;

import android.os.Handler;
import android.os.Message;

class NetHandlerBridge extends Handler {

	final OFNetHandler handler;
	
	NetHandlerBridge(OFNetHandler handler) {
		super();
		this.handler = handler;
	}
	
	@Override
	public void handleMessage(Message msg) {
		handler.handleMessage(msg);
	}
}
