/* Messages: each user keeps his messages ("messages", newest first) and unread counts per type ("unread": the
 * newest that many of a type are unread); reading a type's list marks it read. Each car has a reminder switch
 * per message type (its service in messages.json, on unless switched off, kept under the user's "msgRemind"):
 * a message of a type switched off for its car is not sent. The legacy poll (?q=msgList&pushId=...) hands
 * the unread messages that it has not handed yet to the device of that push token. A test posts a message
 * to a user with post(), which answers the extras of the push notification that tells the device. */
package backend;

import static backend.Store.car;
import static backend.Store.error;
import static backend.Store.list;
import static backend.Store.ok;
import static backend.Store.prop;
import static backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class MessageCommands implements Commands {
	private final Store store;
	/** message type -> the reminder service that switches it */
	private final JsonObject services;
	/** recUids that the poll has handed to a device */
	private final Set<String> polled = new HashSet<String>();
	private int posted;

	MessageCommands(Store store) {
		this.store = store;
		try {
			services = Store.json("messages.json").getAsJsonObject("remindServices");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public JsonObject open(String cmd, JsonObject p) {
		return "msgList".equals(cmd) ? poll(str(p, "pushId")) : null;
	}

	@Override
	public JsonObject handle(String cmd, JsonObject p, JsonObject user) {
		switch (cmd) {
		case "msgListPage":
			return page(user, str(p, "msgType"), p.get("pageNo").getAsInt(), p.get("onePageNum").getAsInt());
		case "deleteMsgList":
			return delete(user, p.getAsJsonArray("deleteList"));
		case "cleanAllMsg":
			return clean(user, str(p, "msgType"));
		case "getMsgRemind":
			return remind(user, car(user, p));
		case "switchMsgRemind":
			return switchRemind(user, car(user, p), p.getAsJsonArray("serviceAttrList"));
		case "getAlarmVideoUrl":
			return video(user, str(p, "vid"));
		}
		return null;
	}

	/**
	 * Sends a message to the user, unless its car has its type switched off: the extras of the push
	 * notification (msgType, msg, relationId, recvUserId, and the unread counts as the lists number and
	 * msgTypes), or null when it is not sent. objId and relationId may be null.
	 */
	public Map<String, String> post(String userName, String msgType, String objId, String msg, String relationId) {
		JsonObject user = store.user(userName);
		JsonElement service = services.get(msgType);
		if (objId != null && service != null && "0".equals(str(switches(user, objId), service.getAsString()))) {
			return null;
		}
		JsonObject m = new JsonObject();
		m.addProperty("recUid", "P" + ++posted);
		m.addProperty("msgType", msgType);
		m.addProperty("objId", objId);
		m.addProperty("msg", msg);
		m.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
		m.addProperty("relationId", relationId);
		JsonArray all = new JsonArray();
		all.add(m);
		all.addAll(messages(user));
		user.add("messages", all);
		JsonObject unread = user.getAsJsonObject("unread");
		unread.addProperty(msgType, unread(user, msgType) + 1);
		Map<String, String> extras = new HashMap<String, String>();
		extras.put("msgType", msgType);
		extras.put("msg", msg);
		extras.put("relationId", relationId);
		extras.put("recvUserId", str(user, "userId"));
		extras.put("msgTypes", String.join(",", unread.keySet()));
		StringBuilder number = new StringBuilder();
		for (String type : unread.keySet()) {
			number.append(number.length() > 0 ? "," : "").append(unread.get(type).getAsString());
		}
		extras.put("number", number.toString());
		return extras;
	}

	private static JsonArray messages(JsonObject user) {
		if (!user.has("messages")) {
			user.add("messages", new JsonArray());
		}
		return user.getAsJsonArray("messages");
	}

	private static int unread(JsonObject user, String msgType) {
		JsonElement n = user.getAsJsonObject("unread").get(msgType);
		return n == null ? 0 : n.getAsInt();
	}

	private JsonObject page(JsonObject user, String msgType, int pageNo, int size) {
		JsonArray ofType = new JsonArray(), page = new JsonArray();
		for (JsonElement m : messages(user)) {
			if (str(m.getAsJsonObject(), "msgType").equals(msgType)) {
				ofType.add(m);
			}
		}
		for (int i = pageNo * size; i < Math.min(ofType.size(), (pageNo + 1) * size); i++) {
			page.add(ofType.get(i));
		}
		user.getAsJsonObject("unread").addProperty(msgType, 0);
		JsonObject reply = ok(list("msgList", page));
		reply.addProperty("pageNo", pageNo);
		reply.addProperty("pages", (ofType.size() + size - 1) / size);
		return reply;
	}

	private static JsonObject delete(JsonObject user, JsonArray deleteList) {
		int removed = 0;
		for (JsonElement d : deleteList) {
			JsonArray all = messages(user);
			for (int i = all.size() - 1; i >= 0; i--) {
				if (str(all.get(i).getAsJsonObject(), "recUid").equals(str(d.getAsJsonObject(), "recUid"))) {
					all.remove(i);
					removed++;
				}
			}
		}
		return removed == 0 ? error(3, "消息不存在") : ok(null);
	}

	private static JsonObject clean(JsonObject user, String msgType) {
		JsonArray all = messages(user);
		for (int i = all.size() - 1; i >= 0; i--) {
			if (str(all.get(i).getAsJsonObject(), "msgType").equals(msgType)) {
				all.remove(i);
			}
		}
		user.getAsJsonObject("unread").addProperty(msgType, 0);
		return ok(null);
	}

	/** The car's switch per reminder service: "1" unless it was switched off. */
	private JsonObject switches(JsonObject user, String objId) {
		JsonObject kept = user.has("msgRemind") ? user.getAsJsonObject("msgRemind").getAsJsonObject(objId) : null;
		JsonObject all = new JsonObject();
		for (String type : services.keySet()) {
			String service = services.get(type).getAsString();
			all.addProperty(service, kept != null && kept.has(service) ? str(kept, service) : "1");
		}
		return all;
	}

	private JsonObject remind(JsonObject user, JsonObject car) {
		if (car == null) {
			return error(2, "车辆不存在");
		}
		JsonObject switches = switches(user, str(car, "objId"));
		JsonArray attrs = new JsonArray();
		for (String service : switches.keySet()) {
			JsonObject attr = prop("serviceId", service);
			attr.addProperty("attributeName", "IS_SEND_MSG");
			attr.addProperty("attributeValue", str(switches, service));
			attrs.add(attr);
		}
		JsonObject detail = list("serviceAttrList", attrs);
		detail.addProperty("existsContract", str(car, "existsContract"));
		return ok(detail);
	}

	private JsonObject switchRemind(JsonObject user, JsonObject car, JsonArray attrs) {
		if (car == null) {
			return error(2, "车辆不存在");
		}
		JsonObject switches = switches(user, str(car, "objId"));
		for (JsonElement a : attrs) {
			JsonObject attr = a.getAsJsonObject();
			if (!switches.has(str(attr, "serviceId")) || !"IS_SEND_MSG".equals(str(attr, "attributeName"))) {
				return error(3, "不支持的提醒设置");
			}
		}
		for (JsonElement a : attrs) {
			switches.addProperty(str(a.getAsJsonObject(), "serviceId"), str(a.getAsJsonObject(), "attributeValue"));
		}
		if (!user.has("msgRemind")) {
			user.add("msgRemind", new JsonObject());
		}
		user.getAsJsonObject("msgRemind").add(str(car, "objId"), switches);
		return ok(null);
	}

	/** The alarm's video: the stand-in keeps a placeholder clip for each alarm message and serves it. */
	private JsonObject video(JsonObject user, String vid) {
		for (JsonElement m : messages(user)) {
			if (!vid.isEmpty() && vid.equals(str(m.getAsJsonObject(), "vid"))) {
				return ok(prop("url", store.saveFile("alarm_" + vid + ".mp4", ("mp4 " + vid).getBytes())));
			}
		}
		return error(3, "报警视频不存在");
	}

	/** The legacy poll: the unread messages not handed yet, and the unread count of each type by number. */
	private JsonObject poll(String pushId) {
		JsonObject user = null;
		for (JsonElement u : store.data.getAsJsonArray("users")) {
			if (!pushId.isEmpty() && pushId.equals(str(u.getAsJsonObject(), "pushId"))) {
				user = u.getAsJsonObject();
			}
		}
		if (user == null) {
			return error(1, "未注册的推送标识");
		}
		JsonArray fresh = new JsonArray(), count = new JsonArray();
		Map<String, Integer> seen = new HashMap<String, Integer>();
		for (JsonElement e : messages(user)) {
			JsonObject m = e.getAsJsonObject();
			String type = str(m, "msgType");
			int newer = seen.merge(type, 1, Integer::sum);
			if (newer <= unread(user, type) && polled.add(str(m, "recUid"))) {
				fresh.add(m);
			}
		}
		int top = 0;
		for (String type : user.getAsJsonObject("unread").keySet()) {
			top = Math.max(top, Integer.parseInt(type));
		}
		for (int i = 0; i <= top; i++) {
			count.add(unread(user, String.valueOf(i)));
		}
		JsonObject reply = list("msgList", fresh);
		reply.addProperty("result", "0");
		reply.add("count", count);
		return reply;
	}
}
