/* The back-end stand-in's vehicle commands: a car's trips and their track points, the trip share links, the
 * readings, the real-time detection and the health check with its fault-code history, the contract state, and
 * the public cars in a map region or near a point. Check ranges and fault codes are the platform's
 * (vehicle.json); a car's position, readings, faults and trips come from data.json or from what a test sets. */
package backend;

import static backend.Store.error;
import static backend.Store.fmt;
import static backend.Store.list;
import static backend.Store.ok;
import static backend.Store.prop;
import static backend.Store.str;
import static backend.Store.time;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class TrackCommands implements Commands {
	private static final String[] SYSTEMS = { "power", "chassis", "body", "genericNetwork", "other" };
	private static final Pattern NUMBER = Pattern.compile("-?[0-9.]+");
	private final Store store;
	private final JsonObject platform;

	TrackCommands(Store store) throws IOException {
		this.store = store;
		platform = Store.json("vehicle.json");
		for (JsonObject car : cars()) {
			examine(car);
		}
	}

	@Override
	public JsonObject handle(String cmd, JsonObject p, JsonObject user) {
		switch (cmd) {
		case "findVehicleList":
			return publicCars(p, null);
		case "findVehicleListByPoint":
			return publicCars(p, new double[] { number(str(p, "latitude")), number(str(p, "longitude")) });
		}
		JsonObject car = Store.car(user, p);
		if (car == null) {
			return null;
		}
		switch (cmd) {
		case "isSerContactOutOfDate":
			return ok(prop("isOut", "1".equals(str(car, "contractOverdue")) ? "1" : "0"));
		case "getLastVehicleExamV1":
			return ok(car.getAsJsonObject("exam"));
		case "trackSegmentListWithTime":
			return segments(car, time(p, "beginTime"), time(p, "endTime"));
		case "segTrackPressData":
			return points(car, str(p, "recUid"), time(p, "beginTime"), time(p, "endTime"));
		case "shareTrack":
			return share(car, p);
		}
		if (!cmd.matches("vehicleDynamicInfo|realTimeDetect|getVehicleExamEvent|vehicleTroubleCodeHis")) {
			return null;
		}
		if (!car.has("readings")) {
			return error(3, "该车辆未绑定终端，暂无车况数据");
		}
		switch (cmd) {
		case "vehicleDynamicInfo":
			JsonObject readings = readings(car);
			readings.addProperty("objId", str(car, "objId"));
			readings.addProperty("speed", (int) number(str(car.getAsJsonObject("position"), "posSpeed")));
			return ok(readings);
		case "realTimeDetect":
			return detect(car);
		case "getVehicleExamEvent":
			return ok(examine(car));
		case "vehicleTroubleCodeHis":
			return faultHistory(car, p);
		}
		return null;
	}

	/** Sets fields of a car's data; a new position keeps the one before as the last position. */
	void setCar(String objId, JsonObject fields) {
		for (JsonObject car : cars()) {
			if (str(car, "objId").equals(objId)) {
				if (fields.has("position")) {
					JsonObject before = car.getAsJsonObject("position"), now = fields.getAsJsonObject("position");
					for (String key : new String[] { "latitude", "longitude" }) {
						String last = "last" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
						if (!now.has(last)) {
							now.add(last, before.get(key));
						}
						car.add(key, now.get(key));
					}
				}
				for (String key : fields.keySet()) {
					car.add(key, fields.get(key));
				}
				Store.placeTrips(car);
				examine(car);
				return;
			}
		}
		throw new IllegalArgumentException("no car " + objId);
	}

	private List<JsonObject> cars() {
		List<JsonObject> cars = new ArrayList<JsonObject>();
		for (JsonElement u : store.data.getAsJsonArray("users")) {
			for (JsonElement c : u.getAsJsonObject().getAsJsonArray("cars")) {
				cars.add(c.getAsJsonObject());
			}
		}
		return cars;
	}

	private static JsonArray rows(List<JsonObject> list) {
		JsonArray rows = new JsonArray();
		list.forEach(rows::add);
		return rows;
	}

	private static JsonArray array(JsonObject o, String key) {
		if (!o.has(key)) {
			o.add(key, new JsonArray());
		}
		return o.getAsJsonArray(key);
	}

	/** The car's trips that start in [from, to], in order. */
	private static List<JsonObject> trips(JsonObject car, long from, long to) {
		List<JsonObject> trips = new ArrayList<JsonObject>();
		for (JsonElement e : car.getAsJsonArray("trips")) {
			long start = e.getAsJsonObject().get("start").getAsLong();
			if (start >= from && start <= to) {
				trips.add(e.getAsJsonObject());
			}
		}
		trips.sort(Comparator.comparingLong(t -> t.get("start").getAsLong()));
		return trips;
	}

	private static String format(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
	}

	private static JsonArray point(JsonObject trip, int i) {
		return trip.getAsJsonArray("track").get(i).getAsJsonArray();
	}

	private JsonObject segments(JsonObject car, long from, long to) {
		JsonArray segs = new JsonArray();
		for (JsonObject trip : trips(car, from, to)) {
			int last = trip.getAsJsonArray("track").size() - 1;
			JsonObject seg = new JsonObject();
			seg.addProperty("recUid", trip.get("start").getAsString());
			seg.addProperty("startTime", format(trip.get("start").getAsLong()));
			seg.addProperty("endTime", format(Store.pointTime(trip, last)));
			seg.addProperty("startLocation", str(trip, "from"));
			seg.addProperty("endLocation", str(trip, "to"));
			seg.addProperty("mileAge", fmt(trip.get("mileage").getAsDouble()));
			seg.addProperty("startLng", point(trip, 0).get(0).getAsString());
			seg.addProperty("startLat", point(trip, 0).get(1).getAsString());
			seg.addProperty("endLng", point(trip, last).get(0).getAsString());
			seg.addProperty("endLat", point(trip, last).get(1).getAsString());
			segs.add(seg);
		}
		double[] t = Store.totals(car, from, to + 1);
		JsonObject d = list("segList", segs);
		d.addProperty("totalMileAge", fmt(t[0]));
		d.addProperty("totalFuelAge", fmt(t[1]));
		d.addProperty("fuelCost", fmt(t[2]));
		d.addProperty("averageFuel", fmt(t[0] > 0 ? t[1] * 100 / t[0] : 0));
		return ok(d);
	}

	/** The track points of one trip (its recUid), or of every trip in [from, to] ("oneseg"), with their totals. Each
	 * point is [longitude, latitude, altitude, accuracy, direction, speed, fix type, id]; its id is the time of its fix. */
	private JsonObject points(JsonObject car, String recUid, long from, long to) {
		List<JsonObject> trips = new ArrayList<JsonObject>();
		for (JsonObject trip : trips(car, "oneseg".equals(recUid) ? from : 0, "oneseg".equals(recUid) ? to : Long.MAX_VALUE)) {
			if ("oneseg".equals(recUid) || trip.get("start").getAsString().equals(recUid)) {
				trips.add(trip);
			}
		}
		if (trips.isEmpty()) {
			return error(3, "该时段没有行驶轨迹");
		}
		JsonArray points = new JsonArray();
		double mileage = 0, fuel = 0, cost = 0, minutes = 0;
		for (JsonObject trip : trips) {
			int n = trip.getAsJsonArray("track").size();
			double speed = trip.get("mileage").getAsDouble() * 60 / trip.get("minutes").getAsDouble();
			for (int i = 0; i < n; i++) {
				JsonArray here = point(trip, i), next = point(trip, Math.min(i + 1, n - 1));
				double direction = Math.toDegrees(Math.atan2(next.get(0).getAsDouble() - here.get(0).getAsDouble(),
						next.get(1).getAsDouble() - here.get(1).getAsDouble()));
				JsonArray p = new JsonArray();
				p.add(here.get(0));
				p.add(here.get(1));
				p.add(50);
				p.add(10);
				p.add((int) (direction + 360) % 360);
				p.add(Math.round(speed));
				p.add(1);
				p.add(String.valueOf(Store.pointTime(trip, i)));
				points.add(p);
			}
			mileage += trip.get("mileage").getAsDouble();
			fuel += trip.get("fuel").getAsDouble();
			cost += trip.get("fuelCost").getAsDouble();
			minutes += trip.get("minutes").getAsDouble();
		}
		JsonObject d = list("pointdata", points);
		d.addProperty("totalMileAge", fmt(mileage));
		d.addProperty("totalFuelAge", fmt(fuel));
		d.addProperty("fuelCost", fmt(cost));
		d.addProperty("duration", Math.round(minutes) + "分钟");
		d.addProperty("averageSpeed", fmt(mileage * 60 / minutes));
		d.addProperty("averageFuel", fmt(fuel * 100 / mileage));
		return ok(d);
	}

	/** Keeps the shared span of the car's track as a file and gives its link. */
	private JsonObject share(JsonObject car, JsonObject p) {
		JsonObject track = points(car, "oneseg", time(p, "startTime"), time(p, "endTime"));
		if (track.get("result").getAsInt() != 0) {
			return track;
		}
		JsonArray shares = array(car, "shares");
		String name = "track-" + str(car, "objId") + "-" + (shares.size() + 1) + ".json";
		shares.add(name);
		return ok(prop("url", store.saveFile(name, track.toString().getBytes(StandardCharsets.UTF_8))));
	}

	private static double number(String text) {
		Matcher m = NUMBER.matcher(text);
		return m.find() ? Double.parseDouble(m.group()) : 0;
	}

	private static String plain(double value) {
		return new DecimalFormat("0.##").format(value);
	}

	private static JsonObject item(String title, boolean normal, String detail, String paramValue, int contentType, String penalty) {
		JsonObject item = new JsonObject();
		item.addProperty("title", title);
		item.addProperty("type", normal ? 0 : 1);
		item.addProperty("detail", detail);
		item.addProperty("paramValue", paramValue);
		item.addProperty("contenttype", contentType);
		item.addProperty("penaltyDesc", penalty);
		return item;
	}

	/** The car's readings as its terminal reports them; the odometer and the distance to the next service follow the
	 * car's mileage and maintenance plan where it has them. */
	private static JsonObject readings(JsonObject car) {
		JsonObject readings = car.getAsJsonObject("readings").deepCopy();
		if (car.has("currentMiles")) {
			readings.addProperty("distanceTotal", str(car, "currentMiles"));
			if (car.has("maintenance")) {
				JsonObject plan = car.getAsJsonObject("maintenance");
				int left = plan.get("lastKm").getAsInt() + plan.get("intervalKm").getAsInt() - car.get("currentMiles").getAsInt();
				readings.addProperty("maintainMileageLeft", String.valueOf(left));
			}
		}
		return readings;
	}

	/** The health check: each system's readings checked against their ranges and the car's open fault codes, and
	 * the score, 100 less what each finding deducts, kept as the car's last exam. */
	private JsonObject examine(JsonObject car) {
		if (!car.has("readings")) {
			return null;
		}
		JsonObject result = new JsonObject();
		for (String system : SYSTEMS) {
			result.add(system, new JsonArray());
		}
		result.add("hisTroubleCode", new JsonArray());
		int score = 100, codes = 0;
		JsonObject readings = readings(car);
		for (JsonElement e : platform.getAsJsonArray("checks")) {
			JsonObject check = e.getAsJsonObject();
			double value = number(str(readings, str(check, "reading"))) * check.get("scale").getAsDouble();
			double min = check.get("min").getAsDouble(), max = check.get("max").getAsDouble();
			boolean normal = value >= min && value <= max;
			int deduct = normal ? 0 : check.get("deduct").getAsInt();
			score -= deduct;
			result.getAsJsonArray(str(check, "type")).add(item(str(check, "title"), normal,
					"正常范围：" + plain(min) + "~" + plain(max) + str(check, "unit"), plain(value) + str(check, "unit"), 0,
					normal ? "正常" : (value < min ? "偏低" : "偏高") + "，扣" + deduct + "分"));
		}
		for (JsonElement e : car.getAsJsonArray("faults")) {
			JsonObject fault = e.getAsJsonObject();
			String code = str(fault, "tcCode");
			JsonObject known = platform.getAsJsonObject("faultCodes").getAsJsonObject(code);
			if (fault.has("clearedDaysAgo") || known == null) {
				continue;
			}
			int deduct = known.get("deduct").getAsInt();
			score -= deduct;
			codes++;
			String system = str(platform.getAsJsonObject("systems"), code.substring(0, 1));
			result.getAsJsonArray(system.isEmpty() ? "other" : system).add(item(code, false, str(known, "msg"), code, 1,
					str(known, "comment") + "，扣" + deduct + "分"));
		}
		score = Math.max(0, score);
		JsonObject exam = car.getAsJsonObject("exam");
		exam.addProperty("examResultType", "1");
		exam.addProperty("examScore", String.valueOf(score));
		exam.addProperty("examTime", format(System.currentTimeMillis()));
		exam.addProperty("tCodeNum", String.valueOf(codes));
		exam.addProperty("maintain", "距下次保养还有" + str(readings, "maintainMileageLeft") + "公里");
		exam.addProperty("note", score >= 90 ? "车况良好" : score >= 60 ? "车况一般，请留意检测结果" : "车况较差，请尽快检修");
		return result;
	}

	/** The real-time detection: every finding of the health check as a row of name, state and value. */
	private JsonObject detect(JsonObject car) {
		JsonObject exam = examine(car);
		JsonArray rows = new JsonArray();
		for (String system : SYSTEMS) {
			for (JsonElement e : exam.getAsJsonArray(system)) {
				JsonObject item = e.getAsJsonObject();
				JsonArray row = new JsonArray();
				row.add(str(item, "title"));
				String state = item.get("contenttype").getAsInt() == 1 ? str(item, "detail") : str(item, "penaltyDesc");
				row.add("<font color='" + (item.get("type").getAsInt() == 0 ? "green" : "red") + "'>" + state + "</font>");
				row.add(str(item, "paramValue"));
				rows.add(row);
			}
		}
		JsonArray title = new JsonArray();
		title.add("检测项目");
		title.add("<b>检测结果</b>");
		JsonObject d = list("tableData", rows);
		d.add("metaTitle", title);
		d.addProperty("posTime", str(car.getAsJsonObject("position"), "posTime"));
		return ok(d);
	}

	/** The car's fault codes, newest first, filtered by code and report time, a page at a time. */
	private JsonObject faultHistory(JsonObject car, JsonObject p) {
		SimpleDateFormat minutes = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		long from = time(p, "beginTime"), to = p.has("endTime") && !str(p, "endTime").isEmpty() ? time(p, "endTime") : Long.MAX_VALUE;
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : car.getAsJsonArray("faults")) {
			JsonObject fault = e.getAsJsonObject();
			long reported = Store.daysAgo(fault.get("daysAgo").getAsInt(), str(fault, "at"));
			if ((str(p, "tcCode").isEmpty() || str(p, "tcCode").equals(str(fault, "tcCode"))) && reported >= from && reported <= to) {
				JsonObject known = platform.getAsJsonObject("faultCodes").getAsJsonObject(str(fault, "tcCode"));
				JsonObject row = new JsonObject();
				row.addProperty("tcCode", str(fault, "tcCode"));
				row.addProperty("tcMsg", known == null ? "未知故障" : str(known, "msg"));
				row.addProperty("tcComment", known == null ? "" : str(known, "comment"));
				row.addProperty("tcReportTime", minutes.format(new Date(reported)));
				row.addProperty("tcDisappearTime", fault.has("clearedDaysAgo")
						? minutes.format(new Date(Store.daysAgo(fault.get("clearedDaysAgo").getAsInt(), str(fault, "clearedAt")))) : "");
				found.add(row);
			}
		}
		found.sort(Comparator.comparing((JsonObject f) -> str(f, "tcReportTime")).reversed());
		return ServiceCommands.page(rows(found), p, "troubleCodeList");
	}

	/** The public, visible cars of all users: in the map region of the request, or nearest the point first. */
	private JsonObject publicCars(JsonObject p, double[] near) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement u : store.data.getAsJsonArray("users")) {
			JsonObject owner = u.getAsJsonObject();
			for (JsonElement c : owner.getAsJsonArray("cars")) {
				JsonObject car = c.getAsJsonObject();
				if (car.get("ispublic").getAsInt() != 1 || car.get("invisibleStatus").getAsInt() == 1 || !car.has("position")) {
					continue;
				}
				JsonObject pos = car.getAsJsonObject("position");
				double lat = pos.get("latitude").getAsDouble(), lng = pos.get("longitude").getAsDouble();
				if (near == null && !(lat >= number(str(p, "leftLatitude")) && lat <= number(str(p, "rightLatitude"))
						&& lng >= number(str(p, "leftLongitude")) && lng <= number(str(p, "rightLongitude")))) {
					continue;
				}
				JsonObject v = new JsonObject();
				v.addProperty("vehicleId", str(car, "objId"));
				v.addProperty("licensePlateNo", str(car, "lpno"));
				v.addProperty("idName", str(car, "idName"));
				v.addProperty("userId", str(owner, "userId"));
				v.addProperty("userName", str(owner, "userName"));
				v.addProperty("ownerName", str(owner.getAsJsonObject("profile"), "nickName"));
				v.addProperty("mobilePhone", str(owner.getAsJsonObject("profile"), "mobile"));
				v.addProperty("logoPath", "");
				v.addProperty("latitude", lat);
				v.addProperty("longitude", lng);
				v.addProperty("direction", (int) number(str(pos, "posDirection")));
				v.addProperty("onlineStatus", pos.get("onlineStatus").getAsInt());
				v.addProperty("serviceType", car.has("serviceType") ? car.get("serviceType").getAsInt() : 200);
				v.addProperty("serviceTypeDesc", str(car, "serviceTypeDesc"));
				v.addProperty("shareState", 1);
				v.addProperty("distance", near == null ? 0 : Math.round(ServiceCommands.meters(near[0], near[1], lat, lng)));
				found.add(v);
			}
		}
		found.sort(Comparator.comparingDouble(v -> v.get("distance").getAsDouble()));
		JsonObject reply = ServiceCommands.page(rows(found), p, "vehicleList");
		reply.getAsJsonObject("detail").addProperty("onePageNum", p.get("onePageNum").getAsInt());
		return reply;
	}
}
