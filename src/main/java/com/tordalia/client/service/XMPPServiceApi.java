/*
 * Operations a client can call on the XMPP service: connection control, the user's card, sending
 * messages, subscriptions and contact list changes.
 */
package com.tordalia.client.service;

import com.tordalia.client.aidl.MessageWrapper;
import com.tordalia.client.error.ClientException;
import com.tordalia.client.iqprovider.VXinCard;

public interface XMPPServiceApi {
	public void connect();
	public void disconnect();
	public void reconnect();
	public boolean setAutoReconnect(boolean enabled) throws ClientException;
	public boolean isConnected();
	public boolean isCardValid(VXinCard card);
	public VXinCard getCard();
	
	public void sendMessage(String jid, MessageWrapper message);
	
	public void subscribe(String jid);
	public void unsubscribeContact(String jid) throws ClientException;
	public void sendSubscriptionRequest(String jid, String nickname,String group) throws ClientException;
	
	public void addContact(String jid, String nickname);
	public void updateContact(String jid, String nickname);
	public void removeContact(String jid);
	
	/**
	 * This callback receives the presence, error, connection and subscription events that the
	 * service's listeners raise.
	 */
	public void setCallback(ChatHistory callback);
	
}
