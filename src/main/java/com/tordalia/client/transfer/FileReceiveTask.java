/*
 * Receives one incoming XMPP file transfer on a background thread and records the outcome as a
 * chat message. The raw AsyncTask callbacks cast their arguments and forward to typed helpers:
 * receiveFile runs in the background, reportProgress gets each polled percentage, and
 * handleReceiveResult runs after the work finishes. receiveFile fills the file, fromUser and
 * streamId fields, and handleReceiveResult later reads them to build the message, so the result
 * step relies on the background step having set them. The chat service resolves the sender name
 * and stores the message, and the ChatHistory object is then given the sender and file label.
 */
package com.tordalia.client.transfer;

import android.app.Service;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.tordalia.app.R;
import com.tordalia.app.utils.StringUtils;
import com.tordalia.client.data.FileRecordUtils;
import com.tordalia.client.service.ChatHistory;
import com.tordalia.client.service.ChatService;
import com.tordalia.oxygen.util.Logger;

import java.io.File;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.filetransfer.FileTransfer;
import org.jivesoftware.smackx.filetransfer.FileTransfer.Status;
import org.jivesoftware.smackx.filetransfer.FileTransferRequest;
import org.jivesoftware.smackx.filetransfer.IncomingFileTransfer;

public class FileReceiveTask extends AsyncTask{
    
    Service context;
    ChatHistory statusUpdater;
    ChatService chatService;
    /**
     * Uri returned by addMessage for the stored result message; it is set only in
     * handleReceiveResult.
     */
    Uri messageUri;
    /**
     * Set by receiveFile from the request before the name check, so these fields are filled even
     * when the request is rejected.
     */
    File file;
    String fromUser,streamId;
    
    public FileReceiveTask(Service context, ChatService chatService, ChatHistory statusUpdater){
        this.context = context;
        this.chatService = chatService;
        this.statusUpdater = statusUpdater;        
    }
    
    /**
     * Only the first request is used. The sender's path is reduced to its last name component
     * inside the app's download directory, so "a/b/c.txt" becomes "c.txt".
     */
    protected FileTransfer.Status receiveFile(FileTransferRequest... requests) {
        
        FileTransferRequest request = requests[0];
        
        String fileName = new File(request.getFileName()).getName();
        file = new File(StringUtils.getDownloadDir(context),fileName);
        fromUser = chatService.resolveUser(request.getRequestor());
        streamId = request.getStreamID();        

        // An empty name, "." or ".." does not name a file inside the download directory, so the
        // request is refused before accepting and error is returned.
        if (fileName.length() == 0 || ".".equals(fileName) || "..".equals(fileName)) {
            request.reject();
            return FileTransfer.Status.error;
        }

        // Accepting creates the incoming transfer that the polling loop below reads progress and
        // status from.
        IncomingFileTransfer transfer = request.accept();        

        try {
            // Starts writing into the target file; the loop below tracks how far it has got.
            transfer.recieveFile(file);
            Logger.info("FileReceiverTask", "Start receive file.");
            // poll once a second until the progress reaches 100% or the transfer ends
            while((int) (transfer.getProgress() * 100) != 100 && !transfer.isDone()){
                try {
                    Thread.sleep(1 * 1000);
                    // getProgress is a fraction from 0 to 1, so 0.457 becomes 45 after the
                    // multiply and truncation.
                    int progress = (int) (transfer.getProgress() * 100);
                    publishProgress(new Integer[]{progress});
                } catch (InterruptedException e) {     
                    e.printStackTrace();
                    Log.e("FileReceiverTask", "Receiving thread was interrupoted: " + e.getMessage());
                    return FileTransfer.Status.error;
                }
            }
            Logger.info("FileReceiverTask","END receive file. -----------------");
            // At 100% the whole file is kept, so the transfer is reported complete without waiting for
            // its final status: Smack's in-band stream fails its last read when the sender's close
            // comes before it.
            if (transfer.isDone() && (int) (transfer.getProgress() * 100) != 100) {
                return transfer.getStatus();
            }
            return FileTransfer.Status.complete;
        } catch (XMPPException e) {
            return FileTransfer.Status.error;
        }
    }
    
    /**
     * Maps the final status to a stored chat message. Complete keeps progress 100 with the done
     * text; cancelled, error and refused set -1 with the failed text; any other status keeps 100
     * with an empty result text. The message is file_receive_status filled with the label followed
     * by the result text.
     */
    protected void handleReceiveResult(FileTransfer.Status status) {   
        
        super.onPostExecute(status);
        int progress = 100;
        String result ="";
        int recordId = FileRecordUtils.resolveMessageType(context,file);
        String fileLabel = FileRecordUtils.typeLabel(recordId);
        if(status.equals(FileTransfer.Status.complete)){
            result = context.getString(R.string.file_transfer_done);
            Logger.info("FileReceiverTask", "Receive file Completed.");
        }else if(status.equals(FileTransfer.Status.cancelled)){
            result = context.getString(R.string.file_transfer_failed);
            progress = -1;
            Logger.error("FileReceiverTask", "Receive file Cancelled.");
        }else if(status.equals(FileTransfer.Status.error)){
            result = context.getString(R.string.file_transfer_failed);
            progress = -1;
            Logger.error("FileReceiverTask", "Receive file Error.");
        }else if(status.equals(FileTransfer.Status.refused)){
            result = context.getString(R.string.file_transfer_failed);
            progress = -1;
            Logger.error("FileReceiverTask", "Receive file Refused.");
        }
        
        String statusMessage = context.getString(R.string.file_receive_status, fileLabel + result);
        messageUri = chatService.addMessage(recordId, 0, fromUser, statusMessage, progress, 
                file.getAbsolutePath(), 0, System.currentTimeMillis(), streamId);
        // Runs after the message is stored, passing the sender and the file label.
        statusUpdater.updateStatus(fromUser, fileLabel);        
    }    
    
    protected void reportProgress(Integer... values){
        super.onProgressUpdate(values);
        Log.i("FileReceiverTask", "Receiving file: "+ values[0] + " %");
    }
    
    @Override
    protected Object doInBackground(Object... params) {
        // The cast requires the execute arguments to arrive as a FileTransferRequest array.
        return receiveFile((FileTransferRequest[])params);
    }
    
    @Override
    protected void onPostExecute(Object result) {
        handleReceiveResult((FileTransfer.Status)result);
    };
    
    @Override
    protected void onProgressUpdate(Object... values) {
        // Values come from publishProgress as an Integer array holding one percentage.
        reportProgress((Integer[])values);
    }

}
