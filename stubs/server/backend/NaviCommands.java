/* The back-end stand-in's navigation area: the search for a vehicle or person to navigate to, the navigation
 * tasks between two users (sent, started, followed, closed), each step pushed to the other party as the push
 * service would carry it (Store.pushes), the conversion of map coordinates to the navigation engine's, and the
 * requests to be picked up (sent to a user's car, listed, answered, cleared). */
package backend;

import static backend.Store.error;
import static backend.Store.list;
import static backend.Store.ok;
import static backend.Store.prop;
import static backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class NaviCommands implements Commands {
	private final Store store;
	/** The navigation tasks by id: sender and receiver with their positions, address and status. */
	private final Map<String, JsonObject> tasks = new LinkedHashMap<String, JsonObject>();
	/** The requests to be picked up, in the order they were sent. */
	private final List<JsonObject> pickUps = new ArrayList<JsonObject>();

	NaviCommands(Store store) {
		this.store = store;
	}

	@Override
	public JsonObject open(String cmd, JsonObject p) {
		switch (cmd) {
		case "startVehicleNavigateTask":
			return startTask(p);
		case "navigateTaskPosition":
			JsonObject task = tasks.get(str(p, "taskId"));
			return task == null ? error(1, "导航任务不存在") : ok(position(task));
		case "respondNavigateTaskStart":
			return setStatus(p, "1", "51", "对方已开启导航");
		case "closeNavigateTask":
			return setStatus(p, "2", "52", "对方已关闭导航");
		case "coordinateChange":
			return coordinateChange(p);
		}
		return null;
	}

	@Override
	public JsonObject handle(String cmd, JsonObject p, JsonObject user) {
		switch (cmd) {
		case "searchVehicle4xfinder4personal":
			return search(p, user);
		case "searchUserOrVeh":
			return searchUserOrVeh(p, user);
		case "pickMeUp":
			return pickMeUp(p, user);
		case "pickMeUpList":
			return pickMeUpList(p);
		case "cleanPickMeUp":
			pickUps.removeIf(request -> str(request, "receivedUsreId").equals(str(p, "receivedUsreId")));
			return ok(null);
		case "echoPickMeUp":
			// the user asked answers: "2" comes to pick up, "3" will tell later
			for (JsonObject request : pickUps) {
				if (str(request, "recdId").equals(str(p, "recdId")) && str(request, "userId").equals(str(user, "userId"))) {
					request.addProperty("status", str(p, "status"));
					return ok(null);
				}
			}
			return error(1, "请求不存在");
		}
		return null;
	}

	/** Other users' cars, by plate, by the car's name, or by the owner's mobile number. */
	private JsonObject search(JsonObject p, JsonObject me) {
		JsonArray found = new JsonArray();
		for (JsonElement u : store.data.getAsJsonArray("users")) {
			JsonObject owner = u.getAsJsonObject();
			String mobile = str(owner.getAsJsonObject("profile"), "mobile");
			for (JsonElement c : owner.getAsJsonArray("cars")) {
				JsonObject car = c.getAsJsonObject();
				if (owner != me && (p.has("lpno") ? str(car, "lpno").toUpperCase().contains(str(p, "lpno").toUpperCase())
						: p.has("mobile") ? mobile.equals(str(p, "mobile")) : str(car, "idName").contains(str(p, "idName")))) {
					JsonObject v = new JsonObject();
					v.addProperty("userId", str(owner, "userId"));
					v.addProperty("userName", str(owner.getAsJsonObject("profile"), "realName"));
					v.addProperty("mobile", mobile);
					v.addProperty("objId", str(car, "objId"));
					v.addProperty("lpno", str(car, "lpno"));
					v.addProperty("idName", str(car, "idName"));
					v.addProperty("picture", ChatCommands.logo(store, car));
					v.addProperty("serviceTypeId", car.has("serviceType") ? str(car, "serviceType") : "200");
					JsonObject at = at(car);
					v.add("latitude", at.get("latitude"));
					v.add("longitude", at.get("longitude"));
					v.addProperty("direction", car.get("direction").getAsInt());
					v.addProperty("onlineStatus", car.get("onlineStatus").getAsInt());
					found.add(v);
				}
			}
		}
		return ok(list("objList", found));
	}

	/** Users by their real name, or vehicles by their plate, each as a user with one of the cars. */
	private JsonObject searchUserOrVeh(JsonObject p, JsonObject me) {
		JsonArray found = new JsonArray();
		for (JsonElement u : store.data.getAsJsonArray("users")) {
			JsonObject user = u.getAsJsonObject();
			String realName = str(user.getAsJsonObject("profile"), "realName");
			for (JsonElement c : user.getAsJsonArray("cars")) {
				JsonObject car = c.getAsJsonObject();
				if (user != me && (str(p, "realName").isEmpty() ? !str(p, "lpno").isEmpty() && str(car, "lpno").toUpperCase().contains(str(p, "lpno").toUpperCase())
						: realName.contains(str(p, "realName")))) {
					found.add(row(user, car, ""));
				}
			}
		}
		return page(found, p);
	}

	private static JsonObject page(JsonArray rows, JsonObject p) {
		return ChatCommands.page(rows, "dataList", p.get("pageNo").getAsInt(), Integer.parseInt(str(p, "onePageNum")));
	}

	private static JsonObject row(JsonObject user, JsonObject car, String status) {
		JsonObject row = new JsonObject();
		row.addProperty("userId", str(user, "userId"));
		row.addProperty("realName", str(user.getAsJsonObject("profile"), "realName"));
		row.addProperty("vehicleId", str(car, "objId"));
		row.addProperty("lpno", str(car, "lpno"));
		row.addProperty("status", status);
		return row;
	}

	/** A request to be picked up at a point, sent to a user's car; it waits (status 1) for the answer. */
	private JsonObject pickMeUp(JsonObject p, JsonObject me) {
		JsonObject to = userById(str(p, "userId"));
		JsonObject car = to == null ? null : Store.car(to, prop("objId", str(p, "vehicleId")));
		if (car == null) {
			return error(2, "车辆不存在");
		}
		JsonObject request = p.deepCopy();
		request.addProperty("recdId", "R" + (pickUps.size() + 1));
		request.addProperty("receivedUsreId", str(me, "userId"));
		request.addProperty("status", "1");
		pickUps.add(request);
		return ok(null);
	}

	/** The requests that the user sent, the latest first, each with the user asked, the car and the answer. */
	private JsonObject pickMeUpList(JsonObject p) {
		JsonArray rows = new JsonArray();
		for (JsonObject request : pickUps) {
			if (str(request, "receivedUsreId").equals(str(p, "receivedUsreId"))) {
				JsonObject to = userById(str(request, "userId"));
				JsonObject row = row(to, Store.car(to, request), str(request, "status"));
				row.addProperty("recdId", str(request, "recdId"));
				rows.add(row);
			}
		}
		JsonArray latestFirst = new JsonArray();
		for (int i = rows.size() - 1; i >= 0; i--) {
			latestFirst.add(rows.get(i));
		}
		return page(latestFirst, p);
	}

	/** Where a car is now: its live position where it has one. */
	private static JsonObject at(JsonObject car) {
		JsonObject at = car.has("position") ? car.getAsJsonObject("position") : car;
		JsonObject point = new JsonObject();
		point.addProperty("latitude", at.get("latitude").getAsDouble());
		point.addProperty("longitude", at.get("longitude").getAsDouble());
		return point;
	}

	private JsonObject startTask(JsonObject p) {
		JsonObject sender = p.getAsJsonObject("sender"), receiver = p.getAsJsonObject("receiver");
		JsonObject from = userById(str(sender, "userId")), to = userById(str(receiver, "userId"));
		if (from == null || to == null) {
			return error(1, "用户不存在");
		}
		JsonObject car = Store.car(to, prop("objId", str(receiver, "vehicleId")));
		if (car == null) {
			return error(2, "车辆不存在");
		}
		String taskId = "T" + (tasks.size() + 1);
		JsonObject task = new JsonObject();
		task.add("sender", sender);
		task.add("receiver", receiver);
		task.add("receiverStart", at(car));
		task.addProperty("address", str(p, "address"));
		task.addProperty("status", "0");
		tasks.put(taskId, task);
		push(to, "50", str(from.getAsJsonObject("profile"), "nickName") + "请求您导航到" + str(p, "address"), str(to, "userId"), taskId);
		return ok(prop("taskId", taskId));
	}

	/** The task's start positions and the current ones: the sender's point, and the receiver's car where it is now. */
	private JsonObject position(JsonObject task) {
		JsonObject sender = new JsonObject();
		sender.add("latitude", task.getAsJsonObject("sender").get("latitude"));
		sender.add("longitude", task.getAsJsonObject("sender").get("longitude"));
		JsonObject init = new JsonObject(), current = new JsonObject();
		init.add("sender", sender);
		init.add("receiver", task.getAsJsonObject("receiverStart"));
		current.add("sender", sender);
		JsonObject receiver = task.getAsJsonObject("receiver");
		JsonObject car = Store.car(userById(str(receiver, "userId")), prop("objId", str(receiver, "vehicleId")));
		current.add("receiver", car == null ? task.getAsJsonObject("receiverStart") : at(car));
		JsonObject detail = prop("status", str(task, "status"));
		detail.add("init", init);
		detail.add("current", current);
		return detail;
	}

	/** The receiver starts the task, or either party closes it: the other party is told by a push. */
	private JsonObject setStatus(JsonObject p, String status, String msgType, String msg) {
		JsonObject task = tasks.get(str(p, "taskId"));
		if (task == null) {
			return error(1, "导航任务不存在");
		}
		if ("2".equals(str(task, "status"))) {
			// closing a task that the other party has already closed is done
			return "2".equals(status) ? ok(null) : error(3, "导航任务已关闭");
		}
		String sender = str(task.getAsJsonObject("sender"), "userId"), receiver = str(task.getAsJsonObject("receiver"), "userId");
		task.addProperty("status", status);
		// the sender's app knows the task by its receiver
		push(userById(str(p, "userId").equals(sender) ? receiver : sender), msgType, msg, receiver, str(p, "taskId"));
		return ok(null);
	}

	private JsonObject userById(String userId) {
		for (JsonElement u : store.data.getAsJsonArray("users")) {
			if (str(u.getAsJsonObject(), "userId").equals(userId)) {
				return u.getAsJsonObject();
			}
		}
		return null;
	}

	/** A message for the push service to carry to the user's phone. */
	private static void push(JsonObject user, String msgType, String msg, String recvUserId, String relationId) {
		if (!user.has("pushes")) {
			user.add("pushes", new JsonArray());
		}
		JsonObject message = prop("msgType", msgType);
		message.addProperty("msg", msg);
		message.addProperty("recvUserId", recvUserId);
		message.addProperty("relationId", relationId);
		user.getAsJsonArray("pushes").add(message);
	}

	/** Map (GCJ-02) coordinates to the navigation engine's (BD-09), each point in turn. */
	private static JsonObject coordinateChange(JsonObject p) {
		if (!"google".equals(str(p, "fromCoordinate")) || !"baidu".equals(str(p, "toCoordinate"))) {
			return error(1, "不支持的坐标系");
		}
		JsonArray converted = new JsonArray();
		for (JsonElement e : p.getAsJsonArray("coordinate")) {
			double x = e.getAsJsonObject().get("longitude").getAsDouble(), y = e.getAsJsonObject().get("latitude").getAsDouble();
			double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI * 3000 / 180);
			double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000 / 180);
			JsonObject point = new JsonObject();
			point.addProperty("latitude", z * Math.sin(theta) + 0.006);
			point.addProperty("longitude", z * Math.cos(theta) + 0.0065);
			converted.add(point);
		}
		return ok(list("coordinate", converted));
	}
}
