/*
 * Connects the chat activity to a bound service: when the binder arrives it is wrapped via
 * XmppChatServiceStub into a ChatServiceClient for the current jid and the chat is opened, while
 * disconnection only logs.
 */
package com.tordalia.client.ui.chat;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.tordalia.client.aidl.XmppChatServiceStub;

class ChatServiceConnection implements ServiceConnection {
    final ChatActivity activity;

    ChatServiceConnection(ChatActivity activity) { this.activity = activity; }

    @Override
    public void onServiceConnected(ComponentName paramAnonymousComponentName, IBinder paramAnonymousIBinder) {
        Log.i("ChatActivity", "called onServiceConnected()");
        // The client is stored on the activity before openChat runs, because the other handlers
        // reach the service through activity.serviceClient.
        activity.serviceClient = new ChatServiceClient(XmppChatServiceStub.asInterface(paramAnonymousIBinder), activity.jid);
        activity.serviceClient.openChat(activity.jid);
    }

    @Override
    public void onServiceDisconnected(ComponentName paramAnonymousComponentName) {
        // serviceClient is left as it was after disconnection.
        Log.i("ChatActivity", "called onServiceDisconnected()");
    }
}
