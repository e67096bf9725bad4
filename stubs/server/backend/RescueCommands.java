/* The rescue and accident area of the back-end stand-in: nearby rescue organisations and designated-driver
 * points, sorted by distance; a rescue request, which sends the nearest organisation's vehicle towards the
 * car; an accident report, whose photos come from the file service and which the insurer accepts when the
 * policy number is the car's, then sends its surveyor; and where the vehicle sent is now, driving at a steady
 * speed on the straight line. Organisations come from rescue.json; requests and reports live on the cars. */
package backend;

import static backend.Store.error;
import static backend.Store.ok;
import static backend.Store.prop;
import static backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class RescueCommands implements Commands {
	private static final String TIME = "yyyy-MM-dd HH:mm:ss";
	private final Store store;
	private final JsonObject rescue;
	private int photos;

	RescueCommands(Store store) throws IOException {
		this.store = store;
		rescue = Store.json("rescue.json");
	}

	@Override
	public JsonObject handle(String cmd, JsonObject p, JsonObject user) {
		switch (cmd) {
		case "resuceOrgList":
			JsonObject from = Store.car(user, p);
			JsonObject orgs = Store.list("resuceOrgList", nearest(rescue.getAsJsonArray("orgs"), from == null ? user.getAsJsonObject("profile") : position(from)));
			return ok(orgs);
		case "sosDeptList":
			JsonArray depts = nearest(rescue.getAsJsonArray("sosDepts"), p);
			JsonObject reply = ok(Store.list("deptList", depts));
			reply.addProperty("pages", depts.size() == 0 ? 0 : 1);
			return reply;
		case "saveFile":
			return saveFile(user, p);
		case "segTrackData":
			return track(user, p);
		case "resuceDynamicInfo":
			return dispatchNow(Store.car(user, prop("vehicleId", str(p, "userVehicleId"))), "1".equals(str(p, "resuceType")) ? "rescue" : "surveyor");
		case "reportRescue":
		case "vehicleRescueDetail":
		case "vehicleReportDanger":
		case "vehicleDangerDetail":
			break;
		default:
			return null;
		}
		JsonObject car = Store.car(user, p);
		if (car == null) {
			return error(2, "车辆不存在");
		}
		switch (cmd) {
		case "reportRescue":
			if (car.get("isBind").getAsInt() != 1) {
				return error(493, "该车辆未绑定终端");
			}
			if (!car.has("rescue") || arrived(car.getAsJsonObject("rescue"))) {
				car.add("rescue", dispatch(car.getAsJsonObject("position")));
			}
			return ok(null);
		case "vehicleRescueDetail":
			JsonObject detail = prop("status", 0);
			if (car.has("rescue")) {
				JsonObject sent = car.getAsJsonObject("rescue");
				detail.addProperty("status", arrived(sent) ? 2 : 1);
				detail.addProperty("rescueTime", format(sent.get("start").getAsLong()));
			}
			return ok(detail);
		case "vehicleReportDanger":
			return report(car, p);
		default:
			return ok(car.has("danger") ? car.getAsJsonObject("danger") : prop("status", 2));
		}
	}

	private JsonObject saveFile(JsonObject user, JsonObject p) {
		byte[] bytes;
		try {
			bytes = Base64.getMimeDecoder().decode(str(p, "fileContent"));
		} catch (IllegalArgumentException e) {
			return error(1, "文件内容有误");
		}
		if (bytes.length == 0) {
			return error(1, "文件内容为空");
		}
		String name = "upload-" + str(user, "userId") + "-" + (++photos) + "." + str(p, "fileType");
		return ok(prop("fileUrl", store.saveFile(name, bytes)));
	}

	/** The report of an accident; the insurer accepts it when the policy number is the car's and sends its surveyor. */
	private JsonObject report(JsonObject car, JsonObject p) {
		if (car.has("danger")) {
			return error(3, "该车辆已报案，请勿重复提交");
		}
		JsonObject danger = new JsonObject();
		for (String key : new String[] { "realName", "mobilePhone", "address", "occurTime", "reportTime", "insuranceId", "photoUrls", "detail" }) {
			danger.addProperty(key, str(p, key));
		}
		danger.addProperty("lpno", str(car, "lpno"));
		danger.addProperty("latitude", Double.parseDouble(str(p, "userLatitude")));
		danger.addProperty("longitude", Double.parseDouble(str(p, "userLongitude")));
		danger.addProperty("dangerTime", str(p, "occurTime"));
		boolean accepted = str(car, "policyNo").equalsIgnoreCase(str(p, "insuranceId"));
		danger.addProperty("status", accepted ? 1 : 0);
		car.add("danger", danger);
		if (accepted) {
			car.add("surveyor", dispatch(danger));
		}
		return ok(null);
	}

	/** The vehicle of the organisation nearest the point, sent towards it now. */
	private JsonObject dispatch(JsonObject to) {
		JsonObject org = nearest(rescue.getAsJsonArray("orgs"), to).get(0).getAsJsonObject();
		JsonObject sent = new JsonObject();
		sent.addProperty("vehicleId", "R" + str(org, "orgId") + "-" + System.nanoTime());
		sent.addProperty("start", System.currentTimeMillis());
		sent.addProperty("fromLatitude", org.get("latitude").getAsDouble());
		sent.addProperty("fromLongitude", org.get("longitude").getAsDouble());
		sent.addProperty("toLatitude", to.get("latitude").getAsDouble());
		sent.addProperty("toLongitude", to.get("longitude").getAsDouble());
		return sent;
	}

	private JsonObject dispatchNow(JsonObject car, String kind) {
		if (car == null || !car.has(kind)) {
			return error(1, "暂无救援信息");
		}
		JsonObject sent = car.getAsJsonObject(kind);
		long now = System.currentTimeMillis();
		double[] at = at(sent, now);
		double left = km(at[0], at[1], sent.get("toLatitude").getAsDouble(), sent.get("toLongitude").getAsDouble());
		JsonObject d = new JsonObject();
		d.addProperty("rescueVehicleId", str(sent, "vehicleId"));
		d.addProperty("rescueStartTime", format(sent.get("start").getAsLong()));
		d.addProperty("applyTime", format(sent.get("start").getAsLong()));
		d.addProperty("resuceLatitude", at[0]);
		d.addProperty("resuceLongitude", at[1]);
		d.addProperty("resuceDirection", String.valueOf((int) bearing(sent)));
		d.addProperty("userLatitude", sent.get("toLatitude").getAsDouble());
		d.addProperty("userLongitude", sent.get("toLongitude").getAsDouble());
		d.addProperty("speed", arrived(sent) ? "0" : rescue.get("speedKmh").getAsString());
		d.addProperty("distance", Store.fmt(left) + "公里");
		d.addProperty("reachTime", format(sent.get("start").getAsLong() + duration(sent)));
		d.addProperty("note", arrived(sent) ? "救援车辆已到达" : "救援车辆距您约" + Store.fmt(left) + "公里，预计" + format(sent.get("start").getAsLong() + duration(sent)).substring(11, 16) + "到达");
		return ok(d);
	}

	/** The path of a vehicle sent out, a point a minute, from beginTime to endTime or now; null when no vehicle of this user's cars has the id. */
	private JsonObject track(JsonObject user, JsonObject p) {
		for (JsonElement c : user.getAsJsonArray("cars")) {
			for (String kind : new String[] { "rescue", "surveyor" }) {
				JsonObject sent = c.getAsJsonObject().getAsJsonObject(kind);
				if (sent != null && str(sent, "vehicleId").equals(str(p, "objId"))) {
					long from = Math.max(Store.time(p, "beginTime"), sent.get("start").getAsLong());
					long to = Math.min(Store.time(p, "endTime"), System.currentTimeMillis());
					JsonArray points = new JsonArray();
					for (long t = from; t <= to; t = t == to ? to + 1 : Math.min(t + 60000, to)) {
						double[] at = at(sent, t);
						JsonObject point = prop("time", format(t));
						point.addProperty("latitude", at[0]);
						point.addProperty("longitude", at[1]);
						point.addProperty("direction", (int) bearing(sent));
						points.add(point);
					}
					return ok(Store.list("pointList", points));
				}
			}
		}
		return null;
	}

	private boolean arrived(JsonObject sent) {
		return System.currentTimeMillis() >= sent.get("start").getAsLong() + duration(sent);
	}

	private long duration(JsonObject sent) {
		double km = km(sent.get("fromLatitude").getAsDouble(), sent.get("fromLongitude").getAsDouble(),
				sent.get("toLatitude").getAsDouble(), sent.get("toLongitude").getAsDouble());
		return (long) (km / rescue.get("speedKmh").getAsDouble() * 3600000);
	}

	/** Where the vehicle sent is at the moment: on the straight line, at the steady speed. */
	private double[] at(JsonObject sent, long t) {
		long duration = duration(sent);
		double f = duration == 0 ? 1 : Math.max(0, Math.min(1, (t - sent.get("start").getAsLong()) / (double) duration));
		return new double[] {
				sent.get("fromLatitude").getAsDouble() + f * (sent.get("toLatitude").getAsDouble() - sent.get("fromLatitude").getAsDouble()),
				sent.get("fromLongitude").getAsDouble() + f * (sent.get("toLongitude").getAsDouble() - sent.get("fromLongitude").getAsDouble()) };
	}

	private static double bearing(JsonObject sent) {
		double dy = sent.get("toLatitude").getAsDouble() - sent.get("fromLatitude").getAsDouble();
		double dx = (sent.get("toLongitude").getAsDouble() - sent.get("fromLongitude").getAsDouble())
				* Math.cos(Math.toRadians(sent.get("fromLatitude").getAsDouble()));
		return (Math.toDegrees(Math.atan2(dx, dy)) + 360) % 360;
	}

	/** The places, nearest the point first, each with its distance from it; as they are when the point is unknown. */
	private static JsonArray nearest(JsonArray places, JsonObject point) {
		if (str(point, "latitude").isEmpty()) {
			return places;
		}
		double lat = Double.parseDouble(str(point, "latitude")), lon = Double.parseDouble(str(point, "longitude"));
		List<JsonObject> sorted = new ArrayList<JsonObject>();
		for (JsonElement e : places) {
			JsonObject place = e.getAsJsonObject().deepCopy();
			place.addProperty("km", km(lat, lon, place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble()));
			place.addProperty("distance", Store.fmt(place.get("km").getAsDouble()) + "公里");
			sorted.add(place);
		}
		sorted.sort(Comparator.comparingDouble(o -> o.get("km").getAsDouble()));
		JsonArray list = new JsonArray();
		for (JsonObject place : sorted) {
			place.remove("km");
			list.add(place);
		}
		return list;
	}

	private static JsonObject position(JsonObject car) {
		return car.has("position") ? car.getAsJsonObject("position") : car;
	}

	static double km(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private static String format(long time) {
		return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date(time));
	}
}
