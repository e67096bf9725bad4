/*
 * Runs ChatService.publishCard once on a new thread; publishCard logs its own failures.
 */
package com.tordalia.client.service;

/**
 * Sends the own card to the server off the main thread.
 */
class CardPublishThread extends Thread {
	final ChatService service;

	CardPublishThread(ChatService theService) {
		service = theService;
	}

	@Override
	public void run() {
		service.publishCard();
	}
}
