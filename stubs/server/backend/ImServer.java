/* The back-end stand-in's XMPP server (Apache Vysper) for the domain the app signs in to: rosters,
 * subscriptions, messages (kept while the receiver is offline) and file-transfer IQs between users,
 * and the app's own card IQ (vCard, namespace vcard-temp), whose cards the store keeps for the XMPP web
 * service. The accounts are the store's users; the app signs in with its user name as the password
 * (AppPreferences.saveAccount). Bound to the stand-in's host on any free port. */
package backend;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.core.filterchain.IoFilterAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.core.write.DefaultWriteRequest;
import org.apache.mina.core.write.WriteRequest;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.apache.vysper.charset.CharsetUtil;
import org.apache.vysper.mina.XmppIoHandlerAdapter;
import org.apache.vysper.mina.codec.StanzaBuilderFactory;
import org.apache.vysper.mina.codec.StanzaWriteInfo;
import org.apache.vysper.mina.codec.StanzaWriterProtocolEncoder;
import org.apache.vysper.mina.codec.XMPPProtocolCodecFactory;
import org.apache.vysper.storage.OpenStorageProviderRegistry;
import org.apache.vysper.xml.decoder.XMPPDecoder;
import org.apache.vysper.xml.fragment.Renderer;
import org.apache.vysper.xml.fragment.XMLElement;
import org.apache.vysper.xml.fragment.XMLElementBuilder;
import org.apache.vysper.xml.fragment.XMLSemanticError;
import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.authorization.AccountManagement;
import org.apache.vysper.xmpp.authorization.UserAuthorization;
import org.apache.vysper.xmpp.modules.DefaultModule;
import org.apache.vysper.xmpp.modules.core.base.handler.DefaultIQHandler;
import org.apache.vysper.xmpp.modules.extension.xep0160_offline_storage.AbstractOfflineStorageProvider;
import org.apache.vysper.xmpp.modules.roster.persistence.MemoryRosterManager;
import org.apache.vysper.xmpp.protocol.HandlerDictionary;
import org.apache.vysper.xmpp.protocol.NamespaceHandlerDictionary;
import org.apache.vysper.xmpp.protocol.SessionStateHolder;
import org.apache.vysper.xmpp.server.Endpoint;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.SessionState;
import org.apache.vysper.xmpp.server.SessionContext;
import org.apache.vysper.xmpp.server.XMPPServer;
import org.apache.vysper.xmpp.server.response.ServerErrorResponses;
import org.apache.vysper.xmpp.state.resourcebinding.ResourceRegistry;
import org.apache.vysper.xmpp.stanza.IQStanza;
import org.apache.vysper.xmpp.stanza.IQStanzaType;
import org.apache.vysper.xmpp.stanza.PresenceStanzaType;
import org.apache.vysper.xmpp.stanza.Stanza;
import org.apache.vysper.xmpp.stanza.StanzaBuilder;
import org.apache.vysper.xmpp.stanza.StanzaErrorCondition;
import org.apache.vysper.xmpp.stanza.StanzaErrorType;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Runs an embedded Vysper server whose only accounts are the store's users, with rosters and
 * offline messages in memory, and adapts it to the app. Relays passes IQs from user to user and
 * carries subscription status and answers. CardModule keeps vCards in the store. The stanza
 * threads are cut to one each by reflection so that order holds, and drop and stop reach into
 * Vysper's private fields the same way.
 */
class ImServer {
	/** The XMPP domain of the app's accounts (MyApplication.imAccount). */
	static final String DOMAIN = "dinaim";
	private final XMPPServer server = new XMPPServer(DOMAIN);
	private final TcpEndpoint endpoint;

	ImServer(Store store, String host) throws IOException {
		OpenStorageProviderRegistry storage = new OpenStorageProviderRegistry();
		storage.add(new Accounts(store));
		storage.add(new MemoryRosterManager());
		storage.add(new OfflineMessages());
		server.setStorageProviderRegistry(storage);
		endpoint = new TcpEndpoint(host);
		server.addEndpoint(endpoint);
		try {
			// no TLS, so the key store stays empty
			KeyStore keys = KeyStore.getInstance("JKS");
			keys.load(null, null);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			keys.store(out, "none".toCharArray());
			server.setTLSCertificateInfo(new ByteArrayInputStream(out.toByteArray()), "none");
			server.start();
		} catch (Exception e) {
			throw new IOException(e);
		}
		server.addModule(new CardModule(store));
		// one thread each, so that stanzas are handled and delivered in the order they came
		for (Object owner : executorOwners()) {
			((ThreadPoolExecutor) field(owner, "executor")).setCorePoolSize(1);
		}
	}

	/** Vysper's stanza processor and its relays, each with a pool of threads. */
	private Object[] executorOwners() {
		Object relay = server.getServerRuntimeContext().getStanzaRelay();
		return new Object[] { server.getServerRuntimeContext().getStanzaProcessor(), field(relay, "internalRelay"), field(relay, "externalRelay") };
	}

	int port() {
		return endpoint.acceptor.getLocalAddress().getPort();
	}

	/** Drops the user's connections without a word, as when the network goes away under them. */
	void drop(String user) {
		Entity jid = EntityImpl.parseUnchecked(user + "@" + DOMAIN);
		for (SessionContext session : server.getServerRuntimeContext().getResourceRegistry().getSessions(jid)) {
			((IoSession) field(session, "minaSession")).close(true);
		}
	}

	void stop() {
		server.stop();
		// Vysper 0.7 leaves these threads running after stop
		for (Object owner : executorOwners()) {
			((ExecutorService) field(owner, "executor")).shutdownNow();
		}
	}

	private static Object field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Messages to users who are offline, kept until they sign in. */
	private static class OfflineMessages extends AbstractOfflineStorageProvider {
		private final Map<String, List<Stanza>> kept = new ConcurrentHashMap<String, List<Stanza>>();

		@Override
		protected void storeStanza(Stanza stanza) {
			kept.computeIfAbsent(stanza.getTo().getBareJID().getFullQualifiedName(), jid -> new CopyOnWriteArrayList<Stanza>()).add(stanza);
		}

		@Override
		public Collection<Stanza> getStanzasForBareJID(String jid) {
			// remove hands each kept message out once: a second call for the same JID gets an
			// empty list.
			List<Stanza> stanzas = kept.remove(jid);
			return stanzas == null ? Collections.<Stanza>emptyList() : stanzas;
		}
	}

	/** Vysper's TCP endpoint, bound to one address. */
	private static class TcpEndpoint implements Endpoint {
		private final String host;
		private ServerRuntimeContext context;
		NioSocketAcceptor acceptor;

		TcpEndpoint(String host) {
			this.host = host;
		}

		@Override
		public void setServerRuntimeContext(ServerRuntimeContext context) {
			this.context = context;
		}

		@Override
		public void start() throws IOException {
			acceptor = new NioSocketAcceptor();
			DefaultIoFilterChainBuilder chain = new DefaultIoFilterChainBuilder();
			chain.addLast("xmppCodec", new ProtocolCodecFilter(new Codec()));
			chain.addLast("relays", new Relays());
			acceptor.setFilterChainBuilder(chain);
			XmppIoHandlerAdapter handler = new XmppIoHandlerAdapter() {
				/** The app leaves TLS off (ChatService), so a plain stream goes on to sign-in as if encrypted. */
				@Override
				public void sessionCreated(IoSession session) throws Exception {
					super.sessionCreated(session);
					((SessionStateHolder) session.getAttribute(ATTRIBUTE_VYSPER_SESSIONSTATEHOLDER)).setState(SessionState.ENCRYPTED);
				}
			};
			handler.setServerRuntimeContext(context);
			acceptor.setHandler(handler);
			acceptor.bind(new InetSocketAddress(host, 0));
		}

		@Override
		public void stop() {
			acceptor.unbind();
			acceptor.dispose();
		}
	}

	/**
	 * Vysper's codec, whose encoder and decoder share one UTF-8 encoder and one decoder (CharsetUtil) among all
	 * sessions, though neither may be used by two threads at once: each session reads on its own I/O thread,
	 * and Vysper's threads and the relays below write at the same time. Each is used by one thread at a time.
	 */
	private static class Codec extends XMPPProtocolCodecFactory {
		@Override
		public ProtocolEncoder getEncoder(IoSession session) {
			return new StanzaWriterProtocolEncoder() {
				@Override
				public void encode(IoSession session, Object message, ProtocolEncoderOutput out) throws Exception {
					synchronized (CharsetUtil.UTF8_ENCODER) {
						super.encode(session, message, out);
					}
				}
			};
		}

		@Override
		public ProtocolDecoder getDecoder(IoSession session) {
			return new XMPPDecoder(new StanzaBuilderFactory()) {
				@Override
				protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {
					synchronized (CharsetUtil.UTF8_DECODER) {
						return super.doDecode(session, in, out);
					}
				}
			};
		}
	}

	/**
	 * What Vysper 0.7 leaves undone for the app: it hands a subscription request on without its status, which
	 * carries the app's request message; it tells the requester an answer only by a roster push; and it
	 * refuses an IQ to another user's resource (file transfer) instead of relaying it. This puts the status
	 * back, delivers the answer (subscribed, unsubscribed) to the requester's sessions and relays those IQs.
	 */
	private static class Relays extends IoFilterAdapter {
		private final Map<String, String> messages = new ConcurrentHashMap<String, String>();

		private static String type(Object message) {
			return message instanceof Stanza && "presence".equals(((Stanza) message).getName()) ? ((Stanza) message).getAttributeValue("type") : null;
		}

		@Override
		public void messageReceived(NextFilter next, IoSession session, Object message) throws Exception {
			SessionContext from = (SessionContext) session.getAttribute(XmppIoHandlerAdapter.ATTRIBUTE_VYSPER_SESSION);
			ResourceRegistry registry = from.getServerRuntimeContext().getResourceRegistry();
			Entity iqTo = message instanceof Stanza && "iq".equals(((Stanza) message).getName()) ? ((Stanza) message).getTo() : null;
			SessionContext target = iqTo != null && iqTo.isNodeSet() && iqTo.isResourceSet() ? registry.getSessionContext(iqTo.getResource()) : null;
			if (target != null) {
				Entity sender = new EntityImpl(from.getInitiatingEntity().getBareJID(), registry.getUniqueResourceForSession(from));
				target.getResponseWriter().write(StanzaBuilder.createForwardStanza((Stanza) message, sender, iqTo));
				return;
			}
			String type = type(message);
			Entity to = type == null ? null : ((Stanza) message).getTo();
			List<XMLElement> status = type == null ? null : ((Stanza) message).getInnerElementsNamed("status");
			if ("subscribe".equals(type) && !status.isEmpty() && status.get(0).getInnerText() != null) {
				messages.put(from.getInitiatingEntity().getBareJID() + " " + to.getBareJID(), status.get(0).getInnerText().getText());
			}
			next.messageReceived(session, message);
			if ("subscribed".equals(type) || "unsubscribed".equals(type)) {
				Stanza answer = StanzaBuilder.createPresenceStanza(from.getInitiatingEntity().getBareJID(), to.getBareJID(), null,
						PresenceStanzaType.valueOfOrNull(type), null, null).build();
				for (SessionContext requester : registry.getSessions(to.getBareJID())) {
					requester.getResponseWriter().write(answer);
				}
			}
		}

		@Override
		public void filterWrite(NextFilter next, IoSession session, WriteRequest request) throws Exception {
			Stanza stanza = request.getMessage() instanceof StanzaWriteInfo ? ((StanzaWriteInfo) request.getMessage()).getStanza() : null;
			String text = "subscribe".equals(type(stanza)) && stanza.getInnerElementsNamed("status").isEmpty()
					? messages.remove(stanza.getFrom().getBareJID() + " " + stanza.getTo().getBareJID()) : null;
			if (text != null) {
				Stanza withStatus = StanzaBuilder.createClone(stanza, true, null).startInnerElement("status", "jabber:client")
						.addText(text).endInnerElement().build();
				request = new DefaultWriteRequest(new StanzaWriteInfo(withStatus, false), request.getFuture(), request.getDestination());
			}
			next.filterWrite(session, request);
		}
	}

	/** The store's users as accounts. */
	private static class Accounts implements AccountManagement, UserAuthorization {
		private final Store store;

		Accounts(Store store) {
			this.store = store;
		}

		@Override
		public void addUser(Entity user, String password) {
			throw new UnsupportedOperationException("accounts are the store's users");
		}

		@Override
		public void changePassword(Entity user, String password) {
			throw new UnsupportedOperationException("the password is the user name");
		}

		@Override
		public boolean verifyAccountExists(Entity user) {
			synchronized (store) {
				return !user.getNode().isEmpty() && store.user(user.getNode()) != null;
			}
		}

		@Override
		public boolean verifyCredentials(Entity user, String password, Object credentials) {
			// Unlike a standard XMPP server, which checks the account's stored password, this
			// accepts a sign-in only when the password equals the user name.
			return verifyAccountExists(user) && user.getNode().equals(password);
		}

		@Override
		public boolean verifyCredentials(String user, String password, Object credentials) {
			// A bare user name is taken as an account of DOMAIN.
			return verifyCredentials(EntityImpl.parseUnchecked(user.contains("@") ? user : user + "@" + DOMAIN), password, credentials);
		}
	}

	/** The card IQ: a set keeps the sender's card, a get answers the card of the user it is sent to (else the sender's). */
	private static class CardModule extends DefaultModule {
		private final Store store;

		CardModule(Store store) {
			this.store = store;
		}

		@Override
		public String getName() {
			return "card";
		}

		@Override
		public String getVersion() {
			return "1.0";
		}

		@Override
		protected void addHandlerDictionaries(List<HandlerDictionary> dictionary) {
			dictionary.add(new NamespaceHandlerDictionary("vcard-temp", new DefaultIQHandler() {
				@Override
				protected boolean verifyNamespace(Stanza stanza) {
					return verifyInnerNamespace(stanza, "vcard-temp");
				}

				@Override
				protected Stanza handleSet(IQStanza iq, ServerRuntimeContext server, SessionContext session) {
					try {
						String card = new Renderer(iq.getSingleInnerElementsNamed("vCard")).getComplete();
						synchronized (store) {
							store.user(session.getInitiatingEntity().getNode()).addProperty("card", card);
						}
						return StanzaBuilder.createIQStanza(null, session.getInitiatingEntity(), IQStanzaType.RESULT, iq.getID()).build();
					} catch (XMLSemanticError e) {
						return ServerErrorResponses.getStanzaError(StanzaErrorCondition.BAD_REQUEST, iq, StanzaErrorType.MODIFY, null, null, null);
					}
				}

				@Override
				protected Stanza handleGet(IQStanza iq, ServerRuntimeContext server, SessionContext session) {
					Entity of = iq.getTo() != null ? iq.getTo() : session.getInitiatingEntity();
					String card;
					synchronized (store) {
						card = of.getNode() == null || store.user(of.getNode()) == null ? "" : Store.str(store.user(of.getNode()), "card");
					}
					if (card.isEmpty()) {
						return ServerErrorResponses.getStanzaError(StanzaErrorCondition.ITEM_NOT_FOUND, iq, StanzaErrorType.CANCEL, null, null, null);
					}
					return StanzaBuilder.createIQStanza(of.getBareJID(), session.getInitiatingEntity(), IQStanzaType.RESULT, iq.getID())
							.addPreparedElement(element(card)).build();
				}
			}));
		}
	}

	/** A kept card as an element again. */
	static XMLElement element(String xml) {
		try {
			Node root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
			XMLElementBuilder builder = new XMLElementBuilder("vCard", "vcard-temp");
			append(builder, root);
			return builder.build();
		} catch (Exception e) {
			throw new IllegalStateException("kept card does not parse: " + xml, e);
		}
	}

	private static void append(XMLElementBuilder builder, Node parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				builder.startInnerElement(n.getNodeName(), "vcard-temp");
				append(builder, n);
				builder.endInnerElement();
			} else if (n.getNodeType() == Node.TEXT_NODE) {
				builder.addText(n.getNodeValue());
			}
		}
	}
}
