/*
 * Disconnects the service's connection on a separate thread, writing a debug line before and
 * after.
 */
package com.tordalia.client.service;

class ShutdownThread extends Thread
{
	final ChatService service;

	ShutdownThread(ChatService theService)
	{
		service = theService;
	}

	@Override
	public void run()
	{
		service.debugLog("shutDown thread started");
		service.connection.disconnect();
		service.debugLog("shutDown thread finished");
	}
}
