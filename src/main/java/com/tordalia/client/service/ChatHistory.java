package com.tordalia.client.service;

/**
 * Receives connection, error, presence and subscription events from the chat service.
 */
public interface ChatHistory 
{
	
	//presence changed
	public void onPresence(String user, String status);
	public void onError(String message);
	public void onConnected();
	public void onSubscriptionChanged(boolean res,String jidStr,String Msg);
	//a message or a file arrived from the contact
	public void updateStatus(String jid, String status);
}
