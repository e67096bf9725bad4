/* Stand-in for the app's back-end on this machine (JDK HttpServer): the JSON command API that the app
 * posts to MyApplication.saasApiFullUrl, the file service (uploads and the update file, under /files/),
 * and the GET lists and pages that the areas serve (violation cities under /peccancy/, web pages under
 * /html/). State lives in memory (Store); every reply
 * is computed from the request and that state. Host and port come from the system properties
 * backend.host (default 127.0.0.1) and backend.port (default 0: any free port). */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs each command and GET under the Store's lock, so requests reach the store one at a time. It
 * counts commands by name in received for callers that check what the app sent, and uploads are
 * counted under the name upload as well.
 */
public class BackendServer {
	public final Store store = Store.load();
	private final HttpServer http;
	private final Map<String, Integer> received = new ConcurrentHashMap<String, Integer>();
	private final String host;
	/** The XMPP server, on the same host. */
	private final ImServer im;

	private BackendServer(String host, int port) throws IOException {
		this.host = host;
		http = HttpServer.create(new InetSocketAddress(host, port), 0);
		http.createContext("/saasapi/saasapi", this::command);
		// the XMPP web service's commands, in the same envelope
		http.createContext("/XMPPWebService/XMPPWebService", this::command);
		http.createContext("/XMPPWebService/OfflineFileService", this::upload);
		http.createContext("/files/", this::file);
		http.createContext("/peccancy/", this::get);
		http.createContext("/html/", this::get);
		http.start();
		store.baseUrl = url("");
		im = new ImServer(store, host);
	}

	public static BackendServer start() throws IOException {
		return new BackendServer(System.getProperty("backend.host", "127.0.0.1"), Integer.getInteger("backend.port", 0));
	}

	public String host() {
		return host;
	}

	/** The port of the XMPP server. */
	public int imPort() {
		return im.port();
	}

	/** Drops the user's chat connections, as when the XMPP server goes away under them. */
	public void dropChat(String user) {
		im.drop(user);
	}

	public String url(String path) {
		return "http://" + host + ":" + http.getAddress().getPort() + path;
	}

	/** How many requests of this command arrived. */
	public int received(String cmd) {
		return received.getOrDefault(cmd, 0);
	}

	public void stop() {
		http.stop(0);
		im.stop();
	}

	private void command(HttpExchange ex) throws IOException {
		String body = URLDecoder.decode(read(ex.getRequestBody()), "UTF-8");
		JsonObject request = query(ex.getRequestURI().getRawQuery());
		if (request.has("q")) {
			// a command named in the address, its parameters beside it (the legacy message poll: ?q=msgList&pushId=...)
			JsonObject params = request.deepCopy();
			request.add("cmd", params.remove("q"));
			request.add("params", params);
		} else {
			request = JsonParser.parseString(body).getAsJsonObject();
		}
		String cmd = request.get("cmd").getAsString();
		received.merge(cmd, 1, Integer::sum);
		JsonObject params = request.has("params") ? request.getAsJsonObject("params") : new JsonObject();
		JsonObject auth = request.has("auth") ? request.getAsJsonObject("auth") : null;
		JsonObject reply;
		synchronized (store) {
			reply = store.handle(cmd, params, auth, url("/files/"));
		}
		reply.addProperty("cmd", cmd);
		// The status is always 200, even when the store answers with an error code inside the
		// JSON.
		send(ex, 200, reply.toString().getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
	}

	/** The offline file service: two bytes of length, the file's JSON description, then the file; keeps it under /files/. */
	private void upload(HttpExchange ex) throws IOException {
		byte[] packet = ex.getRequestBody().readAllBytes();
		int length = (packet[0] & 0xff) << 8 | packet[1] & 0xff;
		JsonObject info = JsonParser.parseString(new String(packet, 2, length, StandardCharsets.UTF_8)).getAsJsonObject();
		String name = info.get("name").getAsString();
		JsonObject reply = new JsonObject();
		String url = store.saveFile(received.merge("upload", 1, Integer::sum) + "-" + name,
				Arrays.copyOfRange(packet, 2 + length, packet.length));
		reply.addProperty("fileUrl", url);
		reply.addProperty("thumbnailUrl", url);
		reply.addProperty("type", name.endsWith(".amr") ? "audio/amr" : "image/" + info.get("type").getAsString());
		send(ex, 200, reply.toString().getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
	}

	private void file(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/files/".length());
		byte[] data = store.file(name);
		if (data == null) {
			send(ex, 404, new byte[0], "text/plain");
		} else {
			// Every kept file goes out as application/octet-stream, whatever its type.
			send(ex, 200, data, "application/octet-stream");
		}
	}

	private static JsonObject query(String raw) throws IOException {
		JsonObject query = new JsonObject();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		return query;
	}

	private void get(HttpExchange ex) throws IOException {
		String body;
		synchronized (store) {
			body = store.get(ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()));
		}
		if (body == null) {
			send(ex, 404, new byte[0], "text/plain");
		} else {
			send(ex, 200, body.getBytes(StandardCharsets.UTF_8), (body.startsWith("<") ? "text/html" : "application/json") + ";charset=UTF-8");
		}
	}

	private static void send(HttpExchange ex, int status, byte[] data, String type) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}

	static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toString("UTF-8");
	}

	/** Runs the stand-in alone until the process is stopped. */
	public static void main(String[] args) throws Exception {
		BackendServer server = start();
		System.out.println("backend stand-in: " + server.url("/saasapi/saasapi") + ", XMPP on port " + server.imPort());
		Thread.currentThread().join();
	}
}
