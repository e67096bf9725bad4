/*
 * Turns each incoming transfer request into a FileReceiveTask, handing the chat service in all
 * three places the task takes.
 */
package com.tordalia.client.service;

import com.tordalia.client.transfer.FileReceiveTask;

import org.jivesoftware.smackx.filetransfer.FileTransferListener;
import org.jivesoftware.smackx.filetransfer.FileTransferRequest;

/**
 * Receives each file a contact sends into the download folder.
 */
class FileRequestListener implements FileTransferListener {
	final ChatService service;

	FileRequestListener(ChatService theService) {
		service = theService;
	}

	/**
	 * Called once per request; every request gets a task of its own, so several files can arrive
	 * together.
	 */
	@Override
	public void fileTransferRequest(FileTransferRequest request) {
		// FileReceiveTask reads its parameters as a FileTransferRequest[].
		new FileReceiveTask(service, service, service.callback).execute((Object[]) new FileTransferRequest[] { request });
	}
}
