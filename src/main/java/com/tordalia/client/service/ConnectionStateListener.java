/*
 * Relays Smack connection events to a ChatService. Most events are only written to the error log.
 * When the connection closes on an error, the error is turned into a message for the service's
 * callback.
 */
package com.tordalia.client.service;

import android.util.Log;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPException;

class ConnectionStateListener implements ConnectionListener
{
	final ChatService service;
	ConnectionStateListener(ChatService theService) {
		service = theService;
	}

	@Override
	public void connectionClosed()
	{
		Log.e("SmackableImp", "[Connection connectionClosed]");
	}

	@Override
	public void reconnectingIn(int seconds)
	{
		Log.e("SmackableImp", "[Connection reconnectingIn]");
	}

	@Override
	public void reconnectionFailed(Exception exception)
	{
		Log.e("SmackableImp", "[Connection reconnectionFailed]");
	}

	@Override
	public void reconnectionSuccessful()
	{
		Log.e("SmackableImp", "[Connection reconnectionSuccessful]");
	}

	@Override
	public void connectionClosedOnError(Exception exception)
	{
		Log.e("SmackableImp", "[Connection connectionClosedOnError]");
		String msg = exception.getMessage();
		if (exception instanceof XMPPException)
		{
			XMPPException xmppException = (XMPPException) exception;
			org.jivesoftware.smack.packet.StreamError streamError = 
					xmppException.getStreamError();
			// A stream error with code "conflict" replaces the exception text with the fixed word
			// "conflict". Any other error passes its own message through, which may be null.
			if (streamError != null &&
				"conflict".equals(streamError.getCode()))
			{
				msg = "conflict";
			}
		}
		
		service.callback.onError(msg);
	}
	
}
