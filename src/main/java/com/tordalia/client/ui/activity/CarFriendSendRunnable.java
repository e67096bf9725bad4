/*
 * Makes the same roster call as the send click listener, but passes the text given at construction
 * as the last argument.
 */
package com.tordalia.client.ui.activity;

class CarFriendSendRunnable implements Runnable {
	final CarFriendInfoActivity activity;
	private final String text;

	CarFriendSendRunnable(CarFriendInfoActivity activity,String text) {
		this.activity = activity;
		this.text=text;
	}

	@Override
	public void run() {
		activity.remarkSaver.addContactToGroup(activity.jid, activity.card.getNickName(), text); 
	}
	
}
