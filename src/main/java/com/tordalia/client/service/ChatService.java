/*
 * Owns one XMPPConnection and mirrors the account into two providers: roster contacts go to
 * RosterProvider keyed by user and jid, and chat rows go to ChatProvider. connect must run first,
 * with callback and account already set; until it logs in, isConnected is false. While offline,
 * sendMessage still stores its row and marks it unsent. The packet, roster and file listeners are
 * registered in connect before login, and outcomes and new messages are reported through the
 * ChatHistory callback.
 */
package com.tordalia.client.service;

import android.content.ContentValues;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.tordalia.app.MyApplication;
import com.tordalia.client.aidl.MessageWrapper;
import com.tordalia.client.aidl.XmppRosterCallbackStub;
import com.tordalia.client.data.AppPreferences;
import com.tordalia.client.data.CardStore;
import com.tordalia.client.data.ChatProvider;
import com.tordalia.client.data.RosterProvider;
import com.tordalia.client.error.ClientException;
import com.tordalia.client.iqprovider.VXinCard;
import com.tordalia.client.iqprovider.VXinCardProvider;
import com.tordalia.client.transfer.FileSendTask;
import com.tordalia.client.transfer.FileUploadTask;
import com.tordalia.oxygen.util.JsonUtils;
import com.tordalia.oxygen.util.Logger;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.DefaultPacketExtension;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.RosterPacket;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.filetransfer.FileTransferManager;
import org.jivesoftware.smackx.filetransfer.FileTransferNegotiator;
import org.jivesoftware.smackx.receipts.ReceiptReceivedListener;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The XMPP half of XMPPService: the Smack connection of the signed-in account; the roster kept in
 * RosterProvider, messages in ChatProvider (with XEP-0184 delivery receipts), files sent to online
 * contacts over XMPP and to others through the offline file service, and the calls the bound screens
 * make. Calls on a service that is not connected are logged and dropped.
 */
public abstract class ChatService extends GenericService {
	/**
	 * The namespace of both the receipt request and the received reply; Receipt and
	 * ReceiptProvider match on it.
	 */
	static final String RECEIPTS = "urn:xmpp:receipts";
	/**
	 * Replaced on every connect and null until the first one, which isConnected checks.
	 */
	XMPPConnection connection;
	/**
	 * Used by connect and receiveMessage without a null check, so it must be assigned before
	 * either runs.
	 */
	ChatHistory callback;
	/**
	 * Supplies the port, username, password and resource; username also tags every roster and chat
	 * row.
	 */
	AppPreferences account;
	/**
	 * Created in connect; sendFile uses it only for a contact whose presence shows online.
	 */
	FileTransferManager transferManager;
	/**
	 * receiveMessage hands this listener each receipt it finds, with the sender, recipient and
	 * receipt id.
	 */
	ReceiptReceivedListener receiptListener = new DeliveryReceiptListener(this);
	/** Users we asked to subscribe to; their own request back is accepted without asking. */
	final Set<String> autoApprovedJids = new HashSet<String>();
	/**
	 * Kept in registration order; a listener registered twice stays until it is removed twice.
	 */
	final List<XmppRosterCallbackStub> rosterListeners = new ArrayList<XmppRosterCallbackStub>();

	@Override
	public void onCreate() {
		super.onCreate();
		// Must run before connect, which reads the port and credentials from here.
		account = new AppPreferences(PreferenceManager.getDefaultSharedPreferences(this));
	}

	/**
	 * Blocks until signed in or failed; the outcome goes to the callback. Once signed in the roster
	 * is copied to RosterProvider and the own card published.
	 */
	synchronized void connect() {
		// The parsers are registered before the connection opens, so vCard replies and receipts
		// that arrive after login are read into VXinCard and Receipt objects.
		ProviderManager.getInstance().addIQProvider("vCard", "vcard-temp", new VXinCardProvider());
		ProviderManager.getInstance().addExtensionProvider("received", RECEIPTS, new ReceiptProvider());
		ConnectionConfiguration config = new ConnectionConfiguration(MyApplication.imServerHost, account.port,
				MyApplication.imAccount);
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		// With reconnection off, a dropped session needs another connect call, which builds a
		// fresh connection.
		config.setReconnectionAllowed(false);
		// Manual mode leaves incoming subscribe requests for the app to answer instead of
		// accepting or refusing them automatically.
		Roster.setDefaultSubscriptionMode(Roster.SubscriptionMode.manual);
		// files go in-band through the server, which offers no SOCKS5 proxy
		FileTransferNegotiator.IBB_ONLY = true;
		connection = new XMPPConnection(config);
		try {
			// The listeners are added after the socket opens but before login, so the presences
			// and roster changes that follow login are caught.
			connection.connect();
			connection.addConnectionListener(new ConnectionStateListener(this));
			connection.addPacketListener(new PresenceSubscriptionListener(this), new PacketTypeFilter(Presence.class));
			connection.addPacketListener(new MessagePacketListener(this), new PacketTypeFilter(Message.class));
			connection.getRoster().addRosterListener(new RosterChangeListener(this));
			transferManager = new FileTransferManager(connection);
			transferManager.addFileTransferListener(new FileRequestListener(this));
			connection.login(account.username, account.password, account.resource);
			// The roster is written before onConnected, so screens told of the connection already
			// find their rows.
			syncRoster();
			callback.onConnected();
			// Publishing runs on this thread, after the callback; a failed save is only logged.
			publishCard();
		} catch (XMPPException e) {
			// A failure to connect or to log in both land here; the connection stays in the field,
			// but isConnected stays false because it never authenticated.
			callback.onError(e.getMessage());
		}
	}

	void publishCard() {
		VXinCard card = getCard();
		// Nothing is sent while offline or while CardStore holds no card.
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
		// An open socket is not enough; every send needs a logged-in session.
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

	/** The bare jid of a full one. */
	public String resolveUser(String jid) {
		// Drops the resource after the slash and keeps only the user and server part.
		return StringUtils.parseBareAddress(jid);
	}

	/**
	 * Returns whether the packet went out, so callers record a subscribe only when it was actually
	 * sent.
	 */
	private boolean sendPresence(String jid, Presence.Type type, String status) {
		if (!isConnected()) {
			debugLog("not connected, " + type + " to " + jid + " dropped");
			return false;
		}
		Presence presence = new Presence(type);
		presence.setTo(jid);
		presence.setStatus(status);
		connection.sendPacket(presence);
		return true;
	}

	public void requestSubscription(String jid) {
		if (sendPresence(jid, Presence.Type.subscribe, null)) {
			autoApprovedJids.add(jid);
		}
	}

	public void approveSubscription(String jid) {
		sendPresence(jid, Presence.Type.subscribed, null);
	}

	/**
	 * Adds the user to the roster under the nickname and asks for the subscription; a non-empty
	 * message travels with the request for the user to read.
	 */
	public void addContactToGroup(String jid, String nickname, String message) {
		if (!isConnected()) {
			debugLog("not connected, contact " + jid + " not added");
			return;
		}
		// A roster set IQ with one item asks the server to add the contact under the nickname; no
		// group is put on the item, and the third argument is used only as the request's status
		// text.
		RosterPacket item = new RosterPacket();
		item.setType(IQ.Type.SET);
		item.addRosterItem(new RosterPacket.Item(jid, nickname));
		connection.sendPacket(item);
		// An empty message is sent as no status at all, not as an empty one.
		if (sendPresence(jid, Presence.Type.subscribe, TextUtils.isEmpty(message) ? null : message)) {
			autoApprovedJids.add(jid);
		}
	}

	/**
	 * Renames a roster contact, or adds the user when not in the roster yet.
	 */
	public void addContact(String jid, String nickname) {
		// While offline the lookup is skipped, and addContactToGroup then logs and drops the call.
		RosterEntry entry = isConnected() ? connection.getRoster().getEntry(jid) : null;
		if (entry != null) {
			// RosterEntry.setName sends the rename to the server itself.
			entry.setName(nickname);
		} else {
			addContactToGroup(jid, nickname, null);
		}
	}

	/**
	 * Refuses the user's subscription and drops the user from the roster.
	 */
	public void removeContact(String jid) {
		// The refusal goes first; while offline it is dropped, the lookup below finds no entry,
		// and the call does nothing.
		sendPresence(jid, Presence.Type.unsubscribed, null);
		try {
			unsubscribeContact(jid);
		} catch (ClientException e) {
			debugLog(e.getMessage());
		}
	}

	/**
	 * An offline service or an unknown jid does nothing; only a server error from removeEntry
	 * becomes a ClientException.
	 */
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
	 * Copies the whole roster of the account into RosterProvider.
	 */
	void syncRoster() {
		// Clearing first drops contacts removed while offline; only this account's rows are
		// deleted, so other accounts' rows in the table stay.
		getContentResolver().delete(RosterProvider.CONTENT_URI, "user = ?", new String[] { account.username });
		for (RosterEntry entry : connection.getRoster().getEntries()) {
			// Each entry goes through updateRosterEntry, which also fetches that contact's card,
			// so one row per contact is written.
			updateRosterEntry(entry.getUser());
		}
	}

	/**
	 * Writes one roster contact, with its card and presence, to RosterProvider; a user the
	 * account has no subscription with either way is not a contact.
	 */
	void updateRosterEntry(String jid) {
		RosterEntry entry = isConnected() ? connection.getRoster().getEntry(jid) : null;
		// none means neither side is subscribed and remove marks a deletion; both cases leave no
		// row.
		if (entry == null || entry.getType() == RosterPacket.ItemType.none || entry.getType() == RosterPacket.ItemType.remove) {
			deleteRosterEntry(jid);
			return;
		}
		// Smack returns an unavailable presence when none is known, so presence is not null here.
		Presence presence = connection.getRoster().getPresence(jid);
		VXinCard card = new VXinCard();
		try {
			// A failed card fetch is only logged, and the row is still written.
			card.load(connection, jid);
		} catch (XMPPException e) {
			debugLog("no card of " + jid + ": " + e.getMessage());
		}
		ContentValues values = new ContentValues();
		values.put("user", account.username);
		values.put("jid", jid);
		values.put("alias", entry.getName());
		// Any available presence counts as 1, whatever its mode; anything else counts as 0.
		values.put("status_mode", presence.isAvailable() ? 1 : 0);
		values.put("status_message", presence.getStatus());
		values.put("info", card.getCard() == null ? null : card.getCard().toXML());
		String[] args = new String[] { account.username, jid };
		// Update first and insert only when no row matched, so each contact keeps one row per
		// account.
		if (getContentResolver().update(RosterProvider.CONTENT_URI, values, "user = ? AND jid = ?", args) == 0) {
			getContentResolver().insert(RosterProvider.CONTENT_URI, values);
		}
	}

	void deleteRosterEntry(String jid) {
		getContentResolver().delete(RosterProvider.CONTENT_URI, "user = ? AND jid = ?", new String[] { account.username, jid });
	}

	/**
	 * Stores the message as the account's own chat row and sends it, asking for a receipt, when
	 * connected. Unsent rows keep progress -1, which the chat screen offers to delete.
	 */
	public void sendMessage(String jid, MessageWrapper wrapper) {
		// Decided once at the start, so the stored progress matches whether the packet is sent
		// below.
		boolean sent = isConnected();
		Message message = new Message(jid, Message.Type.chat);
		message.setBody(wrapper.getText());
		// The whole wrapper travels as JSON so the receiver can rebuild the location, track or
		// file fields.
		message.setProperty("extrajson", JsonUtils.toJson(wrapper));
		// The request element asks the receiver to send back a receipt that names this packet id,
		// which changeMessageDeliveryStatus then matches against the pid column.
		message.addExtension(new DefaultPacketExtension("request", RECEIPTS));
		// from_me 1 and read 1 mark an own message; for example, a text sent while connected is
		// stored as type 0 with progress 100, and one sent offline gets progress -1.
		ContentValues values = row(wrapper.getType(), 1, jid, wrapper.getText(), sent ? 100 : -1, wrapper.getUrl(), 1,
				System.currentTimeMillis(), message.getPacketID());
		values.put("extrajson", JsonUtils.toJson(wrapper));
		// The row is stored before sending, so it already exists when a receipt for its pid comes
		// back.
		getContentResolver().insert(ChatProvider.CONTENT_URI, values);
		if (sent) {
			connection.sendPacket(message);
		}
	}

	/**
	 * A contact who is online gets the file over XMPP; for anyone else it goes to the offline file
	 * service, and its address is sent as a message.
	 */
	public void sendFile(String jid, String path) {
		Presence presence = isConnected() ? connection.getRoster().getPresence(jid) : null;
		if (presence != null && presence.isAvailable()) {
			// The transfer goes to presence.getFrom(), the full jid of the online resource,
			// because a file transfer needs a resource, not the bare jid.
			new FileSendTask(this, this, transferManager, path, jid).execute((Object[]) new String[] { presence.getFrom() });
		} else {
			// The upload task gets account.username as its only argument.
			new FileUploadTask(this, this, jid, path).execute((Object[]) new String[] { account.username });
		}
	}

	/**
	 * Keeps a received chat message as a row of the contact's chat and tells the user, or marks the
	 * own message that a receipt names as delivered.
	 */
	void receiveMessage(Message message) {
		String jid = resolveUser(message.getFrom());
		// A receipt can come without a body, so it is handled before the check that returns early.
		Receipt receipt = (Receipt) message.getExtension("received", RECEIPTS);
		if (receipt != null) {
			receiptListener.onReceiptReceived(message.getFrom(), message.getTo(), receipt.id);
		}
		String extraJson = (String) message.getProperty("extrajson");
		// a trip comes with its data alone, no text
		if (message.getBody() == null && extraJson == null) {
			return;
		}
		// A null wrapper gives a type 0 row with no path.
		MessageWrapper wrapper = (MessageWrapper) JsonUtils.fromJson(extraJson, MessageWrapper.class);
		// from_me 0, progress 100 and read 0 mark a received message as complete but unread.
		ContentValues values = row(wrapper == null ? 0 : wrapper.getType(), 0, jid, message.getBody(), 100,
				wrapper == null ? null : wrapper.getUrl(), 0, System.currentTimeMillis(), message.getPacketID());
		values.put("extrajson", extraJson);
		getContentResolver().insert(ChatProvider.CONTENT_URI, values);
		// The receipt goes out only after the row is stored, and it carries this message's packet
		// id back to the sender.
		if (message.getExtension("request", RECEIPTS) != null) {
			Message ack = new Message(message.getFrom(), Message.Type.normal);
			ack.addExtension(new Receipt(message.getPacketID()));
			connection.sendPacket(ack);
		}
		// updateStatus gets the bare jid and the body, which is null for a message that carries
		// only extrajson.
		callback.updateStatus(jid, message.getBody());
	}

	/**
	 * Adds a row to the account's chats; read is the delivery state of an own message.
	 */
	public Uri addMessage(int msgType, int fromMe, String jid, String message, int progress, String path, int read,
			long date, String pid) {
		// Returns the new row's URI, which updateMessageProgress can later take to change that
		// row.
		return getContentResolver().insert(ChatProvider.CONTENT_URI, row(msgType, fromMe, jid, message, progress, path, read, date, pid));
	}

	private ContentValues row(int msgType, int fromMe, String jid, String message, int progress, String path, int read,
			long date, String pid) {
		ContentValues values = new ContentValues();
		values.put("date", date);
		values.put("from_me", fromMe);
		values.put("jid", jid);
		values.put("message", message);
		values.put("msgtype", msgType);
		values.put("read", read);
		values.put("pid", pid);
		values.put("filepath", path);
		values.put("fileprogress", progress);
		// user ties each row to the signed-in account, the same way the roster rows are tied.
		values.put("user", account.username);
		return values;
	}

	public void updateMessageProgress(Uri messageUri, String message, int progress) {
		ContentValues values = new ContentValues();
		values.put("message", message);
		values.put("fileprogress", progress);
		// messageUri names a single row, so no selection is needed.
		getContentResolver().update(messageUri, values, null, null);
	}

	/**
	 * Sets the delivery state of the own message with that packet id.
	 */
	public void changeMessageDeliveryStatus(String packetId, int status) {
		ContentValues values = new ContentValues();
		values.put("read", status);
		// from_me = 1 stops a received message that has the same pid from being changed.
		getContentResolver().update(ChatProvider.CONTENT_URI, values, "pid = ? AND from_me = 1", new String[] { packetId });
	}

	/** A delivery receipt (XEP-0184) for the message with that id. */
	public static class Receipt implements PacketExtension {
		final String id;

		public Receipt(String id) {
			this.id = id;
		}

		@Override
		public String getElementName() {
			return "received";
		}

		@Override
		public String getNamespace() {
			return RECEIPTS;
		}

		@Override
		public String toXML() {
			// The id is escaped, so a packet id containing quotes or ampersands keeps the XML well
			// formed.
			return "<received xmlns=\"" + RECEIPTS + "\" id=\"" + StringUtils.escapeForXML(id) + "\"/>";
		}
	}

	/** Reads a receipt with its id, which Smack 3.2 does not parse. */
	static class ReceiptProvider implements PacketExtensionProvider {
		@Override
		public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
			// Read before the parser moves, while it still sits on the received start tag.
			Receipt receipt = new Receipt(parser.getAttributeValue(null, "id"));
			// Skips ahead to the closing received tag, so the whole element is consumed when
			// parsing returns.
			while (parser.next() != XmlPullParser.END_TAG || !parser.getName().equals("received")) {
			}
			return receipt;
		}
	}
}
