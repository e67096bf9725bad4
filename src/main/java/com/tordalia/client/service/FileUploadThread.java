/*
 * Runs on its own thread. It reads the whole file, joins it with a JSON description into one
 * packet and posts that to the offline file address. When the server answers, the returned URL
 * goes out to the contact as a message. The mime type is decided before the upload, so the sent
 * and the stored message carry the same one.
 */
package com.tordalia.client.service;

import com.tordalia.app.MyApplication;
import com.tordalia.client.aidl.MessageWrapper;
import com.tordalia.client.transfer.UploadUtils;
import com.tordalia.client.ui.chat.ChatFileUtils;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import java.io.File;

/**
 * Uploads a picture or voice file to the offline file service, then sends its URL to the contact.
 * A failed upload is stored as an unsent message holding the local path.
 */
class FileUploadThread extends Thread {
	final ChatService service;
	private final String jid;
	private final File file;

	FileUploadThread(ChatService theService, String jid, String path) {
		service = theService;
		this.jid = jid;
		file = new File(path);
	}

	@Override
	public void run() {
		// The guessed extension serves twice: in the picture mime type and in the file info sent
		// to the server.
		String type = UploadUtils.guessImageExtension(file);
		MessageWrapper wrapper = new MessageWrapper();
		wrapper.setBody(file.getName());
		// Files ending in ".amr" are sent as audio/amr whatever extension was guessed.
		wrapper.setMimeType(ChatFileUtils.isVoiceFile(service, file) ? "audio/amr" : "image/" + type);
		try {
			String info = UploadUtils.buildFileInfoJson(file.getName(), type, service.account.username, jid, file.length());
			HttpResponse response = UploadUtils.postBytes(MyApplication.offlineFileUrl,
					UploadUtils.buildPacket(info, UploadUtils.readFileBytes(file)));
			// Only status 200 counts; a null response or any other status falls through to the
			// store below.
			if (response != null && response.getStatusLine().getStatusCode() == 200) {
				// The body must be JSON with a "fileUrl" string; a parse failure throws into the
				// catch and the message is stored instead.
				wrapper.setUrl(new JSONObject(EntityUtils.toString(response.getEntity())).getString("fileUrl"));
				service.sendMessage(jid, wrapper);
				// Returning here keeps a sent message from also being stored as unsent.
				return;
			}
		} catch (Exception e) {
			service.debugLog("upload of " + file + " failed: " + e);
		}
		wrapper.setUrl(file.getPath());
		service.storeMessage(jid, wrapper, false);
	}
}
