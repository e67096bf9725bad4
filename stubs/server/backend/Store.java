/* State of the back-end stand-in: users, their cars, unread messages, news and trips, loaded from
 * data.json beside this class and changed by the commands; handle() computes each reply from it. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Store {
	private static final String TIME = "yyyy-MM-dd HH:mm:ss";
	final JsonObject data;
	/** The other areas' commands, asked in turn for a command that this class does not answer. */
	private final List<Commands> areas = new ArrayList<Commands>();
	private final TrackCommands track;
	/** Files kept by name (uploaded photos, ...), served back under baseUrl + "/files/". */
	private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
	/** Each user's messages; a test posts one with messages.post. */
	public final MessageCommands messages;
	/** This server's address, as the app reaches it. */
	String baseUrl;
	private String latestVersion;
	private int forceUpdate;

	private Store(JsonObject data) throws IOException {
		this.data = data;
		latestVersion = data.get("latestVersion").getAsString();
		areas.add(messages = new MessageCommands(this));
		areas.add(new PaymentCommands(this));
		placeTrips();
		areas.add(new VehicleCommands(this));
		areas.add(new PeccancyCommands(this));
		areas.add(new RescueCommands(this));
		areas.add(new InsuranceCommands(this));
		areas.add(new ServiceCommands(this));
		areas.add(new TradeCommands(this));
		areas.add(new ChatCommands(this));
		areas.add(new NewsCommands(this));
		areas.add(new AccountCommands(this));
		areas.add(new NaviCommands(this));
		areas.add(new PoiCommands());
		track = new TrackCommands(this);
		areas.add(track);
		areas.add(new StatisticsCommands());
	}

	static Store load() throws IOException {
		return new Store(json("data.json"));
	}

	/** A JSON data file beside this class. */
	static JsonObject json(String name) throws IOException {
		try (InputStream in = Store.class.getResourceAsStream(name)) {
			return JsonParser.parseString(BackendServer.read(in)).getAsJsonObject();
		}
	}

	/** Offers an update to clients older than version: 511 on init. */
	public void setLatestVersion(String version, boolean force) {
		latestVersion = version;
		forceUpdate = force ? 1 : 0;
	}

	public JsonObject user(String userName) {
		for (JsonElement u : data.getAsJsonArray("users")) {
			if (str(u.getAsJsonObject(), "userName").equals(userName)) {
				return u.getAsJsonObject();
			}
		}
		return null;
	}

	/** Sets fields of a car's data (position, readings, faults, trips ...), as a test posts them. */
	public synchronized void setCar(String objId, String json) {
		track.setCar(objId, JsonParser.parseString(json).getAsJsonObject());
	}

	/** The messages that the platform pushed to the user since the last call, each {msgType, msg, recvUserId, relationId}. */
	public synchronized List<JsonObject> pushes(String userName) {
		List<JsonObject> pushes = new ArrayList<JsonObject>();
		JsonElement sent = user(userName).remove("pushes");
		if (sent != null) {
			sent.getAsJsonArray().forEach(m -> pushes.add(m.getAsJsonObject()));
		}
		return pushes;
	}

	byte[] file(String name) {
		return "updata.apk".equals(name) ? ("apk " + latestVersion).getBytes() : files.get(name);
	}

	/** Keeps the bytes under the name and gives the address they are served at. */
	String saveFile(String name, byte[] bytes) {
		files.put(name, bytes);
		return baseUrl + "/files/" + name;
	}

	/** The body of a GET on a list or page path, from the first area that serves it, or null. */
	String get(String path, JsonObject query) {
		for (Commands area : areas) {
			String body = area.get(path, query);
			if (body != null) {
				return body;
			}
		}
		return null;
	}

	JsonObject handle(String cmd, JsonObject p, JsonObject auth, String filesUrl) {
		switch (cmd) {
		case "init":
			return init(p, filesUrl);
		case "signin":
			return signin(p);
		case "syncPushId":
			return syncPushId(p);
		}
		for (Commands area : areas) {
			JsonObject reply = area.open(cmd, p);
			if (reply != null) {
				return reply;
			}
		}
		JsonObject user = auth == null ? null : user(str(auth, "userName"));
		if (user == null || !str(user, "password").equals(str(auth, "password"))) {
			return error(1, "用户名或密码错误，请重新登录");
		}
		for (Commands area : areas) {
			JsonObject reply = area.handle(cmd, p, user);
			if (reply != null) {
				return reply;
			}
		}
		switch (cmd) {
		case "availableObjList":
			return availableObjList(user);
		case "getNewMsgCount":
			return getNewMsgCount(user);
		case "vehicleServiceTypeList":
			return ok(list("dataList", data.getAsJsonArray("serviceTypes")));
		case "firstPageData":
			return firstPageData(user, p);
		case "cmsHomePage4zt":
			return cmsHomePage4zt(p);
		}
		JsonObject car = car(user, p);
		if (car == null) {
			return error(2, "车辆不存在");
		}
		switch (cmd) {
		case "getLastVehiclePriceAssess":
			return ok(car.getAsJsonObject("priceAssess"));
		case "vehicleProperty":
			return ok(VehicleCommands.property(car));
		case "getDrivingRecordSwitch":
			return ok(prop("switchVal", car.get("isBind").getAsInt() == 1 ? "1" : "0"));
		case "serviceObjsRealTrack":
			return realTrack(car);
		case "vehicleFuelAna4day":
			return fuelAna4day(car, time(p, "beginTime"), time(p, "endTime"));
		case "vehicleBehaviorDetail":
			return behaviorDetail(car, time(p, "beginTime"), time(p, "endTime"));
		case "vehicleFuelAna":
			return fuelAnaMonth(car, str(p, "month"));
		case "vehicleSummary":
			return summary(car, str(p, "month"));
		}
		return error(404, "未知命令 " + cmd);
	}

	private JsonObject init(JsonObject p, String filesUrl) {
		JsonObject detail = new JsonObject();
		JsonObject sysConfig = data.getAsJsonObject("sysConfig").deepCopy();
		for (String key : sysConfig.keySet()) {
			// the pages of this machine, as the app reaches them
			if (str(sysConfig, key).startsWith("/html/")) {
				sysConfig.addProperty(key, baseUrl + str(sysConfig, key));
			}
		}
		detail.add("sysConfig", sysConfig);
		detail.add("emailMsg", data.get("emailMsg"));
		detail.add("smsMsg", data.get("smsMsg"));
		if (compareVersions(latestVersion, str(p, "appVersion")) > 0) {
			JsonObject update = new JsonObject();
			update.addProperty("isForce", forceUpdate);
			update.addProperty("filePath", filesUrl + "updata.apk");
			update.addProperty("version", latestVersion);
			detail.add("update", update);
			JsonObject reply = error(511, "发现新版本 " + latestVersion);
			reply.add("detail", detail);
			return reply;
		}
		return ok(detail);
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private JsonObject signin(JsonObject p) {
		JsonObject user = user(str(p, "userName"));
		if (user == null) {
			return error(1, "用户不存在");
		}
		if (!str(user, "password").equals(str(p, "password"))) {
			return error(2, "密码错误");
		}
		JsonObject detail = user.getAsJsonObject("profile").deepCopy();
		detail.addProperty("userId", str(user, "userId"));
		detail.addProperty("userName", str(user, "userName"));
		JsonArray cars = user.getAsJsonArray("cars");
		if (cars.size() > 0) {
			JsonObject first = cars.get(0).getAsJsonObject();
			detail.addProperty("defaultPrivObjId", str(first, "objId"));
			detail.addProperty("privLpno", str(first, "lpno"));
			detail.addProperty("privIdName", str(first, "idName"));
			detail.addProperty("isBind", first.get("isBind").getAsString());
		}
		return ok(detail);
	}

	private JsonObject syncPushId(JsonObject p) {
		for (JsonElement u : data.getAsJsonArray("users")) {
			if (str(u.getAsJsonObject(), "userId").equals(str(p, "userId"))) {
				u.getAsJsonObject().addProperty("pushId", str(p, "pushId"));
				return ok(null);
			}
		}
		return error(1, "用户不存在");
	}

	private JsonObject availableObjList(JsonObject user) {
		JsonArray cars = new JsonArray();
		for (JsonElement c : user.getAsJsonArray("cars")) {
			JsonObject car = c.getAsJsonObject().deepCopy();
			for (String internal : new String[] { "priceAssess", "exam", "trips", "position", "readings", "faults", "shares", "wifi", "sales", "insur" }) {
				car.remove(internal);
			}
			// the user's own cars
			car.addProperty("isOwner", 1);
			cars.add(car);
		}
		JsonObject detail = list("private", cars);
		detail.addProperty("hasPrivate", cars.size() > 0 ? 1 : 0);
		return ok(detail);
	}

	private JsonObject getNewMsgCount(JsonObject user) {
		JsonArray types = new JsonArray(), counts = new JsonArray();
		for (String type : user.getAsJsonObject("unread").keySet()) {
			types.add(type);
			counts.add(user.getAsJsonObject("unread").get(type).getAsString());
		}
		JsonObject detail = list("msgTypes", types);
		detail.add("count", counts);
		return ok(detail);
	}

	private JsonObject firstPageData(JsonObject user, JsonObject p) {
		JsonObject detail = new JsonObject();
		String city = p.has("cityName") ? str(p, "cityName") : str(user.getAsJsonObject("profile"), "cityName");
		JsonObject weather = data.getAsJsonObject("weather").getAsJsonObject(city);
		if (weather != null) {
			weather = weather.deepCopy();
			weather.addProperty("city", city);
			detail.add("getWeatherAndWashIndex", weather);
		}
		detail.add("getVehicleRest", rest(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)));
		JsonObject car = car(user, p);
		if (car != null) {
			detail.add("getLastVehicleExamV1", car.get("exam"));
			detail.add("getLastVehiclePriceAssess", car.get("priceAssess"));
		}
		return ok(detail);
	}

	/** Tail-number restriction by weekday: Monday 1 and 6 ... Friday 5 and 0, none at the weekend. */
	static JsonObject rest(int dayOfWeek) {
		JsonObject rest = new JsonObject();
		if (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY) {
			rest.addProperty("restLicense", "不限行");
			rest.addProperty("restNote", "周末不限行");
		} else {
			int n = dayOfWeek - Calendar.MONDAY + 1;
			rest.addProperty("restLicense", n + "和" + (n + 5) % 10);
			rest.addProperty("restNote", "今日限行尾号");
		}
		return rest;
	}

	private JsonObject cmsHomePage4zt(JsonObject p) {
		JsonArray news = new JsonArray();
		int max = Integer.parseInt(str(p, "onePageNum"));
		for (JsonElement n : data.getAsJsonArray("news")) {
			String brand = str(n.getAsJsonObject(), "brandId");
			if (news.size() < max && (brand.isEmpty() || brand.equals(str(p, "brandId")))) {
				news.add(n);
			}
		}
		return ok(list("dataList", news));
	}

	private JsonObject realTrack(JsonObject car) {
		if (car.get("isBind").getAsInt() != 1) {
			return error(493, "该车辆未绑定终端，无法追踪");
		}
		JsonObject pos = car.getAsJsonObject("position").deepCopy();
		pos.addProperty("ispublic", car.get("ispublic").getAsInt());
		pos.addProperty("invisibleStatus", car.get("invisibleStatus").getAsInt());
		JsonArray list = new JsonArray();
		list.add(pos);
		return ok(list("objList", list));
	}

	private JsonObject fuelAna4day(JsonObject car, long from, long to) {
		double[] t = totals(car, from, to);
		JsonObject d = new JsonObject();
		d.addProperty("totalMileAge", fmt(t[0]));
		d.addProperty("totalFuelAge", fmt(t[1]));
		d.addProperty("fuelCost", fmt(t[2]));
		d.addProperty("duration", String.valueOf((long) t[3]));
		d.addProperty("averageSpeed", fmt(t[3] > 0 ? t[0] / (t[3] / 3600) : 0));
		d.addProperty("averageFuel", fmt(t[0] > 0 ? t[1] * 100 / t[0] : 0));
		return ok(d);
	}

	static JsonObject behaviorDetail(JsonObject car, long from, long to) {
		int[] counts = new int[5];
		JsonArray events = new JsonArray();
		for (JsonElement e : car.getAsJsonArray("trips")) {
			JsonObject trip = e.getAsJsonObject();
			if (trip.get("start").getAsLong() >= from && trip.get("start").getAsLong() < to) {
				for (JsonElement b : trip.getAsJsonArray("behaviors")) {
					JsonObject event = b.getAsJsonObject();
					counts[Integer.parseInt(str(event, "behaviorType"))]++;
					events.add(event);
				}
			}
		}
		JsonObject d = list("dataList", events);
		d.addProperty("hAccelerateTimes", String.valueOf(counts[1]));
		d.addProperty("hDecelerateTimes", String.valueOf(counts[2]));
		d.addProperty("hBrakeTimes", String.valueOf(counts[3]));
		d.addProperty("hSwerveTimes", String.valueOf(counts[4]));
		return ok(d);
	}

	private JsonObject fuelAnaMonth(JsonObject car, String month) {
		long[] range = month(month);
		double[] t = totals(car, range[0], range[1]);
		JsonObject behaviors = behaviorDetail(car, range[0], range[1]).getAsJsonObject("detail");
		JsonObject d = new JsonObject();
		double perHundred = t[0] > 0 ? t[1] * 100 / t[0] : 0;
		d.addProperty("monthMile", fmt(t[0]));
		d.addProperty("currentMiles", fmt(t[0]));
		d.addProperty("monthFuel", fmt(t[1]));
		d.addProperty("monthFuelCost", fmt(t[2]));
		d.addProperty("monthDuration", String.valueOf((long) t[3]));
		d.addProperty("monthSpeed", fmt(t[3] > 0 ? t[0] / (t[3] / 3600) : 0));
		d.addProperty("monthFuelConsumption", fmt(perHundred));
		d.addProperty("comprehensiveFuelConsumption", fmt(perHundred));
		double same = car.get("sameStyleFuel").getAsDouble();
		d.addProperty("sameVehicleFuelConsumption", fmt(same));
		// share (0..1) of same-style cars that use more fuel than this one
		d.addProperty("defeatSameStyleRate", String.format(Locale.US, "%.2f", perHundred == 0 ? 0 : Math.max(0, Math.min(100, 50 + (same - perHundred) * 10)) / 100));
		d.addProperty("defeatSameDisplRate", String.format(Locale.US, "%.2f", perHundred == 0 ? 0 : Math.max(0, Math.min(100, 45 + (same - perHundred) * 10)) / 100));
		d.addProperty("fuelPrice", data.get("fuelPrice").getAsString());
		d.addProperty("rapidAccNum", behaviors.get("hAccelerateTimes").getAsString());
		d.addProperty("rapidDecNum", behaviors.get("hDecelerateTimes").getAsString());
		d.addProperty("brakeNum", behaviors.get("hBrakeTimes").getAsString());
		d.addProperty("turnNum", behaviors.get("hSwerveTimes").getAsString());
		return ok(d);
	}

	private JsonObject summary(JsonObject car, String month) {
		long[] range = month(month);
		JsonArray days = new JsonArray();
		double[] all = totals(car, range[0], range[1]);
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		for (long d = range[0]; d < range[1] && d <= System.currentTimeMillis(); d += 86400000L) {
			double[] t = totals(car, d, d + 86400000L);
			JsonObject item = new JsonObject();
			item.addProperty("day", day.format(new Date(d)));
			item.addProperty("dayMile", fmt(t[0]));
			item.addProperty("dayFuel", fmt(t[1]));
			item.addProperty("fuelCost", fmt(t[2]));
			item.addProperty("time", String.valueOf((long) t[3]));
			item.addProperty("hKMFuel", fmt(t[0] > 0 ? t[1] * 100 / t[0] : 0));
			days.add(item);
		}
		JsonObject d = list("dayList", days);
		d.addProperty("vehicleId", str(car, "objId"));
		d.addProperty("vehiclePlateNo", str(car, "lpno"));
		d.addProperty("mile", fmt(all[0]));
		d.addProperty("fuel", fmt(all[1]));
		d.addProperty("fuelCost", fmt(all[2]));
		d.addProperty("hKMFuel", fmt(all[0] > 0 ? all[1] * 100 / all[0] : 0));
		d.addProperty("time", String.valueOf((long) all[3]));
		// a day's average over the month's days so far
		d.addProperty("dayMile", fmt(days.size() > 0 ? all[0] / days.size() : 0));
		d.addProperty("dayFuel", fmt(days.size() > 0 ? all[1] / days.size() : 0));
		return ok(d);
	}

	/** mileage, fuel, cost and seconds of the trips that start in [from, to) */
	static double[] totals(JsonObject car, long from, long to) {
		double[] t = new double[4];
		for (JsonElement e : car.getAsJsonArray("trips")) {
			JsonObject trip = e.getAsJsonObject();
			long start = trip.get("start").getAsLong();
			if (start >= from && start < to) {
				t[0] += trip.get("mileage").getAsDouble();
				t[1] += trip.get("fuel").getAsDouble();
				t[2] += trip.get("fuelCost").getAsDouble();
				t[3] += trip.get("minutes").getAsDouble() * 60;
			}
		}
		return t;
	}

	/** Trips are kept as days before today, a clock time and a track; place them on the calendar. */
	private void placeTrips() {
		for (JsonElement u : data.getAsJsonArray("users")) {
			for (JsonElement c : u.getAsJsonObject().getAsJsonArray("cars")) {
				placeTrips(c.getAsJsonObject());
			}
		}
	}

	/** A trip starts at its clock time, its track points follow evenly over its minutes, and each driving event
	 * happens at its point of the track. */
	static void placeTrips(JsonObject car) {
		SimpleDateFormat format = new SimpleDateFormat(TIME, Locale.CHINA);
		for (JsonElement e : car.getAsJsonArray("trips")) {
			JsonObject trip = e.getAsJsonObject();
			trip.addProperty("start", daysAgo(trip.get("daysAgo").getAsInt(), str(trip, "at")));
			JsonArray track = trip.getAsJsonArray("track");
			for (JsonElement b : trip.getAsJsonArray("behaviors")) {
				JsonObject event = b.getAsJsonObject();
				int point = event.get("point").getAsInt();
				event.addProperty("startTime", format.format(new Date(pointTime(trip, point))));
				event.addProperty("startLatitude", track.get(point).getAsJsonArray().get(1).getAsDouble());
				event.addProperty("startLongitude", track.get(point).getAsJsonArray().get(0).getAsDouble());
			}
		}
	}

	/** When a trip passes its i-th track point. */
	static long pointTime(JsonObject trip, int i) {
		int last = Math.max(1, trip.getAsJsonArray("track").size() - 1);
		return trip.get("start").getAsLong() + (long) (trip.get("minutes").getAsDouble() * 60000 * i / last);
	}

	/** The time "HH:mm" some days before today. */
	static long daysAgo(int days, String at) {
		Calendar cal = Calendar.getInstance();
		String[] hm = at.split(":");
		cal.add(Calendar.DAY_OF_MONTH, -days);
		cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
		cal.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}

	/** A time "yyyy-MM-dd HH:mm:ss", or a track point's id (the time of its fix in milliseconds). */
	static long time(JsonObject p, String key) {
		if (str(p, key).matches("\\d+")) {
			return Long.parseLong(str(p, key));
		}
		try {
			return new SimpleDateFormat(TIME, Locale.CHINA).parse(str(p, key)).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	static long[] month(String month) {
		try {
			Calendar cal = Calendar.getInstance();
			cal.setTime(new SimpleDateFormat("yyyy-MM", Locale.CHINA).parse(month));
			long from = cal.getTimeInMillis();
			cal.add(Calendar.MONTH, 1);
			return new long[] { from, cal.getTimeInMillis() };
		} catch (ParseException e) {
			return new long[] { 0, 0 };
		}
	}

	static JsonObject car(JsonObject user, JsonObject p) {
		String id = p.has("objId") ? str(p, "objId") : p.has("vehicleId") ? str(p, "vehicleId") : str(p, "paraValue");
		for (JsonElement c : user.getAsJsonArray("cars")) {
			if (str(c.getAsJsonObject(), "objId").equals(id)) {
				return c.getAsJsonObject();
			}
		}
		return null;
	}

	static String fmt(double v) {
		return String.format(Locale.US, "%.1f", v);
	}

	static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	static JsonObject prop(String key, Object value) {
		JsonObject o = new JsonObject();
		if (value instanceof JsonElement) {
			o.add(key, (JsonElement) value);
		} else {
			o.addProperty(key, String.valueOf(value));
		}
		return o;
	}

	static JsonObject list(String key, JsonArray items) {
		return prop(key, items);
	}

	static JsonObject ok(JsonObject detail) {
		JsonObject reply = new JsonObject();
		reply.addProperty("result", 0);
		reply.addProperty("resultNote", "");
		reply.addProperty("pageNo", 0);
		reply.addProperty("pages", 1);
		reply.add("detail", detail == null ? new JsonObject() : detail);
		return reply;
	}

	static JsonObject error(int result, String note) {
		JsonObject reply = new JsonObject();
		reply.addProperty("result", result);
		reply.addProperty("resultNote", note);
		return reply;
	}
}
