/*
 * Uploads a local file to the offline-file HTTP endpoint and, on success, sends the recipient a
 * chat message that points at the stored copy. The constructor records a chat entry at "0%" and
 * keeps its Uri. uploadFile runs in the background: it describes the file as JSON, frames that
 * JSON with the file bytes through UploadUtils, posts the packet and returns the response body or
 * null. handleUploadResult then updates the same entry and, for a non-empty body, reads fileUrl
 * and type from it to build the outgoing MessageWrapper.
 */
package com.tordalia.client.transfer;

import android.app.Service;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.tordalia.app.R;
import com.tordalia.app.MyApplication;
import com.tordalia.client.aidl.MessageWrapper;
import com.tordalia.client.data.FileRecordUtils;
import com.tordalia.client.service.ChatService;

import java.io.File;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class FileUploadTask extends AsyncTask {

    Service context;
    ChatService chatService;
    String toUser;
    Uri messageUri;
    File file;
    int messageId;

    public FileUploadTask(Service context, ChatService chatService,
            String toUser, String path) {
        this.context = context;
        this.chatService = chatService;
        this.toUser = toUser;
        this.file = new File(path);

        messageId = FileRecordUtils.resolveMessageType(this.context, this.file);
        String statusMessage = this.context.getResources().getString(
                R.string.file_upload_status, file.getName(), "0%");

        messageUri = this.chatService.addMessage(messageId,
                1, toUser, statusMessage, 0, path,
                1, System.currentTimeMillis(), toUser);
    }

    /**
     * The first argument is the sender id written into the JSON. A missing file, unread bytes, no
     * response, a status other than 200 or an unreadable body each return null, and the result
     * step treats null as a failure.
     */
    protected String uploadFile(String... strings) {
        String from = strings[0];
        
        if (!this.file.exists())
            return null;

        // A name whose guessed type is "image/jpeg" gives "jpeg", and a name with no guessed type
        // gives "png".
        String type = UploadUtils.guessImageExtension(this.file);
        long fileSize = this.file.length();
        String jsonStr = UploadUtils.buildFileInfoJson(file.getName(), type,
                from, toUser, fileSize);
        byte[] uploadByte = UploadUtils.readFileBytes(this.file);
        // A read failure gives null bytes, which is treated as a failed upload.
        if (uploadByte == null)
            return null;
        // The packet is a two-byte JSON length, then the JSON bytes, then the file bytes.
        byte[] destByte = UploadUtils.buildPacket(jsonStr, uploadByte);

        HttpResponse hr = UploadUtils.postBytes(MyApplication.offlineFileUrl,
                destByte);
        if (hr == null)
            return null;

        // Only status 200 counts as success, and its body is the reply that handleUploadResult
        // parses as JSON.
        if (hr.getStatusLine().getStatusCode() == 200) {
            String strResult = null;
            try {
                strResult = EntityUtils.toString(hr.getEntity());
                return strResult;
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    };

    /**
     * A non-empty body sets the entry to 100 before the JSON is read, so a body without fileUrl or
     * type still leaves 100 but sends no message. An empty or null result sets the entry to -1.
     */
    protected void handleUploadResult(String result) {
        super.onPostExecute(result);
        Log.d("OFFileUploadTask", " hr.code=" + result);
        if (!TextUtils.isEmpty(result)) {

            String fileName = FileRecordUtils.typeLabel(messageId);
            String statusMessage = context.getString(
                    R.string.file_send_status, fileName, "Sucess");

            chatService.updateMessageProgress(this.messageUri, statusMessage,
                    100);
            try {
                JSONObject jsonObject = new JSONObject(result);
                String url = jsonObject.getString("fileUrl");
                String mime = jsonObject.getString("type");

                MessageWrapper mw = new MessageWrapper();

                mw.setUrl(url);
                mw.setMimeType(mime);
                mw.setBody(fileName);

                // Sends the recipient the stored file's URL and MIME type, with the file label as
                // the body.
                chatService.sendMessage(toUser, mw);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            String fileName = FileRecordUtils.typeLabel(messageId);
            String statusMessage = context.getString(
                    R.string.file_send_status, fileName, "Sucess");
            chatService.updateMessageProgress(this.messageUri, statusMessage,
                    -1);
        }
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // The cast requires String arguments, and the first one is the sender id.
        return uploadFile((String[])arg0);
    }
    
    @Override
    protected void onPostExecute(Object result) {
       handleUploadResult((String)result);
    }
}
