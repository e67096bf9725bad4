/*
 * Hands request events from a worker thread to one handler object: each send method wraps the
 * OFNetMessage in a bridge Message, and handleMessage later dispatches on its code to the matching
 * callback.
 */
package com.tordalia.app.net;

import android.os.Message;

/**
 * Receives one request's outcome on the thread that created it. The worker thread calls the
 * send*Message methods; a NetHandlerBridge made here on the creating (UI) thread posts them back
 * and handleMessage turns them into the on* callbacks.
 */
public abstract class OFNetHandler {

	/**
	 * Message codes shared by the send methods and handleMessage; each maps to one callback.
	 */
	static final int START = 0;
	static final int SUCCESS = 1;
	static final int FAILURE = 2;
	static final int FINISH = 3;

	private final NetHandlerBridge bridge;

	public OFNetHandler() {
		bridge = new NetHandlerBridge(this);
	}

	public void sendStartMessage(OFNetMessage message) {
		bridge.obtainMessage(START, message).sendToTarget();
	}

	public void sendSuccessMessage(OFNetMessage message) {
		bridge.obtainMessage(SUCCESS, message).sendToTarget();
	}

	public void sendFailureMessage(OFNetMessage message) {
		bridge.obtainMessage(FAILURE, message).sendToTarget();
	}

	public void sendFinishMessage(OFNetMessage message) {
		bridge.obtainMessage(FINISH, message).sendToTarget();
	}

	/**
	 * An unknown code is ignored; msg.obj must hold an OFNetMessage or the cast fails.
	 */
	public void handleMessage(Message msg) {
		OFNetMessage message = (OFNetMessage) msg.obj;
		switch (msg.what) {
		case START:
			onStart(message);
			break;
		case SUCCESS:
			onSuccess(message);
			break;
		case FAILURE:
			onFailure(message);
			break;
		case FINISH:
			onFinish(message);
			break;
		}
	}

	/**
	 * Optional hooks; only onSuccess and onFailure must be implemented.
	 */
	public void onStart(OFNetMessage message) {
	}

	public abstract void onSuccess(OFNetMessage message);

	public abstract void onFailure(OFNetMessage message);

	public void onFinish(OFNetMessage message) {
	}
}
