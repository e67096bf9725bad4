/*
 * Sends a local file to another user over XMPP file transfer and keeps one chat message's progress
 * in step with it. The constructor stores that message with progress 0 and keeps its Uri. sendFile
 * then resets the message, starts the outgoing transfer and polls it once a second in the
 * background. handleSendResult writes the final text and progress to the same Uri. The transfer's
 * recipient comes from the first execute argument, while the constructor's toUser is used only for
 * the stored message.
 */
package com.tordalia.client.transfer;

import android.app.Service;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.tordalia.app.R;
import com.tordalia.client.data.FileRecordUtils;
import com.tordalia.client.service.ChatService;

import java.io.File;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.filetransfer.FileTransfer;
import org.jivesoftware.smackx.filetransfer.FileTransfer.Status;
import org.jivesoftware.smackx.filetransfer.FileTransferManager;
import org.jivesoftware.smackx.filetransfer.OutgoingFileTransfer;

public class FileSendTask extends AsyncTask {

    Service context;
    ChatService chatService;
    FileTransferManager transferManager;
    Uri messageUri;
    File file;
    /**
     * Record type resolved from the file; it is used both as the stored message type and to choose
     * the file label.
     */
    int messageId;

    public FileSendTask(Service context, ChatService chatService,
            FileTransferManager transferManager, String path, String toUser) {
        this.context = context;
        this.chatService = chatService;
        this.transferManager = transferManager;
        this.file = new File(path);
        messageId = FileRecordUtils.resolveMessageType(this.context, this.file);

        String fileLabel = FileRecordUtils.typeLabel(messageId);
        String statusMessage = this.context.getResources().getString(
                R.string.file_send_status, fileLabel);

        messageUri = this.chatService.addMessage(messageId,
                1, toUser, statusMessage, 0, path,
                1, System.currentTimeMillis(), toUser);
    }

    protected FileTransfer.Status sendFile(String... strings) {

        String fileLabel = FileRecordUtils.typeLabel(messageId);
        String statusMessage = context.getResources().getString(
                R.string.file_send_status, fileLabel);

        // Puts the stored entry back at progress 0 before the transfer starts.
        chatService.updateMessageProgress(messageUri, statusMessage, 0);

        String user = strings[0];
        OutgoingFileTransfer transfer = this.transferManager
                .createOutgoingFileTransfer(user);
        // Set through the class rather than on this transfer, as a timeout of 30 000 ms.
        OutgoingFileTransfer.setResponseTimeout(30 * 1000);

        try {
            transfer.sendFile(file, file.getName());
        } catch (XMPPException e) {
            e.printStackTrace();
        }

        // Each tick publishes the truncated percentage, so 0.72 becomes 72.
        while (!transfer.isDone()) {
            try {
                Thread.sleep(1 * 1000);
                int progress = (int) (transfer.getProgress() * 100);
                publishProgress(new Integer[]{progress});
            } catch (InterruptedException e) {
                e.printStackTrace();
                Log.e("SendFileTask", "Send file thread was interrupted: "
                        + e.getMessage());
                return FileTransfer.Status.error;
            }
        }

        return transfer.getStatus();
    };

    /**
     * Only complete gives progress 100 and the done text. Every other status, including the error
     * returned after an interrupt, gives -1 and the failed text. The label plus result text is
     * then placed inside file_send_status.
     */
    protected void handleSendResult(FileTransfer.Status status) {

        super.onPostExecute(status);
        int progress = 0;
        String statusMessage = FileRecordUtils.typeLabel(messageId);

        if (status.equals(FileTransfer.Status.complete)) {
            statusMessage += context.getString(R.string.file_transfer_done);
            Log.i("SendFileTask", "Send file is completed");
            progress = 100;
        } else {
            statusMessage += context.getString(R.string.file_transfer_failed);
            Log.e("SendFileTask", "Send file is failed");
            progress = -1;
        }
        statusMessage = context.getString(R.string.file_send_status,
                statusMessage);
        chatService.updateMessageProgress(messageUri, statusMessage, progress);
    }

    protected void reportProgress(Integer... values) {
        super.onProgressUpdate(values);
        Log.i("SendFileTask", "Send file progress :" + values[0]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // The cast requires String arguments, and the first one names the recipient of the
        // transfer.
        return sendFile((String[])arg0);
    }
    
    @Override
    protected void onPostExecute(Object result) {
        handleSendResult((FileTransfer.Status)result);
    }
    
    @Override
    protected void onProgressUpdate(Object... values) {
        reportProgress((Integer[])values);
    }
    
}
