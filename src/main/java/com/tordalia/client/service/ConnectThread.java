/*
 * Runs ChatService.connect on its own thread, so the caller never waits for sign-in.
 */
package com.tordalia.client.service;

/**
 * Signs in off the main thread; Smack blocks until the server answers.
 */
class ConnectThread extends Thread {
	final ChatService service;

	ConnectThread(ChatService theService) {
		service = theService;
	}

	@Override
	public void run() {
		service.connect();
	}
}
