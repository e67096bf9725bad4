package com.tordalia.client.service;

import android.app.Service;
import android.content.ContentValues;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.tordalia.app.MyApplication;
import com.tordalia.client.aidl.MessageWrapper;
import com.tordalia.client.aidl.XmppRosterCallbackStub;
import com.tordalia.client.data.AppPreferences;
import com.tordalia.client.data.CardStore;
import com.tordalia.client.data.ChatProvider;
import com.tordalia.client.error.ClientException;
import com.tordalia.client.iqprovider.VXinCard;
import com.tordalia.oxygen.util.JsonUtils;
import com.tordalia.oxygen.util.Logger;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The XMPP half of XMPPService: the Smack connection of the signed-in account, and the roster and
 * message calls the bound screens make. Roster calls on a service that is not connected are logged
 * and dropped.
 */
public abstract class ChatService extends Service {
	XMPPConnection connection;
	ChatHistory callback;
	AppPreferences account;
	/** Users we asked to subscribe to; their own request back is accepted without asking. */
	final Set<String> autoApprovedJids = new HashSet<String>();
	final List<XmppRosterCallbackStub> rosterListeners = new ArrayList<XmppRosterCallbackStub>();

	@Override
	public void onCreate() {
		super.onCreate();
		account = new AppPreferences(PreferenceManager.getDefaultSharedPreferences(this));
	}

	/**
	 * Blocks until signed in or failed; the outcome goes to the callback. The own card is
	 * published once signed in.
	 */
	synchronized void connect() {
		ConnectionConfiguration config = new ConnectionConfiguration(MyApplication.imServerHost, account.port,
				MyApplication.imAccount);
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		config.setReconnectionAllowed(false);
		Roster.setDefaultSubscriptionMode(Roster.SubscriptionMode.manual);
		connection = new XMPPConnection(config);
		try {
			connection.connect();
			connection.addConnectionListener(new ConnectionStateListener(this));
			connection.addPacketListener(new PresenceSubscriptionListener(this), new PacketTypeFilter(Presence.class));
			connection.login(account.username, account.password, account.resource);
			callback.onConnected();
			publishCard();
		} catch (XMPPException e) {
			callback.onError(e.getMessage());
		}
	}

	void publishCard() {
		VXinCard card = getCard();
		if (isConnected() && card.getCard() != null) {
			try {
				card.save(connection);
			} catch (XMPPException e) {
				debugLog("card not saved: " + e.getMessage());
			}
		}
	}

	void debugLog(String message) {
		Logger.debug("ChatService", message);
	}

	public boolean isConnected() {
		return connection != null && connection.isAuthenticated();
	}

	/**
	 * The own card as kept by CardStore.
	 */
	VXinCard getCard() {
		VXinCard card = new VXinCard();
		card.setCard(CardStore.getInstance().getMyCard(this));
		return card;
	}

	private boolean sendPresence(String jid, Presence.Type type) {
		if (!isConnected()) {
			debugLog("not connected, " + type + " to " + jid + " dropped");
			return false;
		}
		Presence presence = new Presence(type);
		presence.setTo(jid);
		connection.sendPacket(presence);
		return true;
	}

	public void requestSubscription(String jid) {
		if (sendPresence(jid, Presence.Type.subscribe)) {
			autoApprovedJids.add(jid);
		}
	}

	public void approveSubscription(String jid) {
		sendPresence(jid, Presence.Type.subscribed);
	}

	/**
	 * Adds the user to the roster under the nickname (in the group, when one is given), which
	 * also asks for the subscription.
	 */
	public void addContactToGroup(String jid, String nickname, String group) {
		try {
			if (isConnected()) {
				connection.getRoster().createEntry(jid, nickname, TextUtils.isEmpty(group) ? null : new String[] { group });
			}
		} catch (XMPPException e) {
			debugLog("addContact " + jid + ": " + e.getMessage());
		}
	}

	/**
	 * Renames a roster contact, or adds the user when not in the roster yet.
	 */
	public void addContact(String jid, String nickname) {
		RosterEntry entry = isConnected() ? connection.getRoster().getEntry(jid) : null;
		if (entry != null) {
			entry.setName(nickname);
		} else {
			addContactToGroup(jid, nickname, null);
		}
	}

	public void removeContact(String jid) {
		try {
			unsubscribeContact(jid);
		} catch (ClientException e) {
			debugLog(e.getMessage());
		}
	}

	public void unsubscribeContact(String jid) throws ClientException {
		RosterEntry entry = isConnected() ? connection.getRoster().getEntry(jid) : null;
		try {
			if (entry != null) {
				connection.getRoster().removeEntry(entry);
			}
		} catch (XMPPException e) {
			throw new ClientException("removeContact " + jid, e);
		}
	}

	public void registerListener(XmppRosterCallbackStub listener) {
		rosterListeners.add(listener);
	}

	public void unregisterListener(XmppRosterCallbackStub listener) {
		rosterListeners.remove(listener);
	}

	/**
	 * Stores the message as the account's own chat row and sends it when connected. Unsent rows
	 * keep progress -1, which the chat screen offers to send again.
	 */
	public void sendMessage(String jid, MessageWrapper wrapper) {
		storeMessage(jid, wrapper, isConnected());
	}

	public void sendFile(String jid, String path) {
		new FileUploadThread(this, jid, path).start();
	}

	void storeMessage(String jid, MessageWrapper wrapper, boolean sent) {
		Message message = new Message(jid, Message.Type.chat);
		message.setBody(wrapper.getText());
		message.setProperty("extrajson", JsonUtils.toJson(wrapper));
		ContentValues values = new ContentValues();
		values.put("date", System.currentTimeMillis());
		values.put("from_me", 1);
		values.put("jid", jid);
		values.put("message", wrapper.getText());
		values.put("msgtype", wrapper.getType());
		values.put("read", 1);
		values.put("pid", message.getPacketID());
		values.put("filepath", wrapper.getUrl());
		values.put("fileprogress", sent ? 100 : -1);
		values.put("extrajson", JsonUtils.toJson(wrapper));
		values.put("user", account.username);
		getContentResolver().insert(ChatProvider.CONTENT_URI, values);
		if (sent) {
			connection.sendPacket(message);
		}
	}
}
