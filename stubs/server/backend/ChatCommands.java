/* The back-end stand-in's car-friends area: public vehicles on the map and their search, the XMPP web
 * service's users (getUser, userNearby, userSearch), each with the card that the XMPP server keeps for
 * the user, and the conversation list's marquee with its click counts. */
package backend;

import static backend.Store.error;
import static backend.Store.list;
import static backend.Store.ok;
import static backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers these commands from the store's users and cars as they stand: a car shows only when
 * ispublic is 1 and invisibleStatus is 0, a user's card is the vCard XML the XMPP server kept, and
 * lists come back one page at a time through page.
 */
class ChatCommands implements Commands {
	private final Store store;

	ChatCommands(Store store) {
		this.store = store;
	}

	@Override
	public JsonObject open(String cmd, JsonObject p) {
		switch (cmd) {
		case "getUser":
			JsonObject user = store.user(str(p, "userName"));
			if (user == null || str(user, "card").isEmpty()) {
				return error(1, "该用户没有名片");
			}
			return ok(entry(user));
		case "userNearby":
			return userNearby(p);
		}
		return null;
	}

	/** The marquee's page. */
	@Override
	public String get(String path, JsonObject query) {
		JsonObject marquee = store.data.getAsJsonObject("marquee");
		return path.equals(str(marquee, "marqueeUrl")) ? "<html><body><h3>" + str(marquee, "marqueeContent") + "</h3></body></html>" : null;
	}

	@Override
	public JsonObject handle(String cmd, JsonObject p, JsonObject user) {
		switch (cmd) {
		case "findVehicleList":
			return findVehicleList(p);
		case "searchVehicle":
			return searchVehicle(p);
		case "userSearch":
			return userSearch(p, user);
		case "marqueeInfo":
			JsonObject marquee = store.data.getAsJsonObject("marquee").deepCopy();
			marquee.addProperty("marqueeUrl", store.baseUrl + str(marquee, "marqueeUrl"));
			return ok(marquee);
		case "clickStatistics":
			JsonObject clicks = store.data.getAsJsonObject("clicks");
			String key = str(p, "cmdName") + "/" + str(p, "uniqueId");
			// Clicks are only counted, keyed as cmdName/uniqueId; nothing else about them is kept.
			clicks.addProperty(key, (clicks.has(key) ? clicks.get(key).getAsInt() : 0) + 1);
			return ok(null);
		}
		return null;
	}

	/** The cars that their owners show to others, each as [owner, car]. */
	private List<JsonObject[]> publicCars() {
		List<JsonObject[]> cars = new ArrayList<JsonObject[]>();
		for (JsonElement u : store.data.getAsJsonArray("users")) {
			for (JsonElement c : u.getAsJsonObject().getAsJsonArray("cars")) {
				JsonObject car = c.getAsJsonObject();
				if (car.get("ispublic").getAsInt() == 1 && car.get("invisibleStatus").getAsInt() == 0) {
					cars.add(new JsonObject[] { u.getAsJsonObject(), car });
				}
			}
		}
		return cars;
	}

	private JsonObject findVehicleList(JsonObject p) {
		JsonArray found = new JsonArray();
		for (JsonObject[] owned : publicCars()) {
			JsonObject car = owned[1];
			double lat = car.get("latitude").getAsDouble(), lon = car.get("longitude").getAsDouble();
			if (lat >= p.get("leftLatitude").getAsDouble() && lat <= p.get("rightLatitude").getAsDouble()
					&& lon >= p.get("leftLongitude").getAsDouble() && lon <= p.get("rightLongitude").getAsDouble()) {
				JsonObject v = new JsonObject();
				v.addProperty("vehicleId", str(car, "objId"));
				v.addProperty("userName", str(owned[0], "userName"));
				v.addProperty("licensePlateNo", str(car, "lpno"));
				v.addProperty("idName", str(car, "idName"));
				v.addProperty("logoPath", logo(store, car));
				v.addProperty("latitude", lat);
				v.addProperty("longitude", lon);
				v.addProperty("direction", car.get("direction").getAsInt());
				v.addProperty("serviceType", car.get("serviceType").getAsInt());
				found.add(v);
			}
		}
		return page(found, "vehicleList", p.get("pageNo").getAsInt(), p.get("onePageNum").getAsInt());
	}

	/** By plate (key ""), by the car's or owner's name (idName), or by the owner's city (cityId, cityName). */
	private JsonObject searchVehicle(JsonObject p) {
		JsonArray found = new JsonArray();
		for (JsonObject[] owned : publicCars()) {
			JsonObject profile = owned[0].getAsJsonObject("profile"), car = owned[1];
			boolean match;
			if (p.has("")) {
				match = str(car, "lpno").toUpperCase().contains(str(p, "").toUpperCase());
			} else if (p.has("idName")) {
				match = str(car, "idName").contains(str(p, "idName")) || str(profile, "nickName").contains(str(p, "idName"));
			} else if (p.has("cityId")) {
				match = str(profile, "cityId").equals(str(p, "cityId"));
			} else {
				match = str(profile, "cityName").startsWith(str(p, "cityName"));
			}
			if (match) {
				JsonObject v = new JsonObject();
				v.addProperty("objId", str(car, "objId"));
				v.addProperty("lpno", str(car, "lpno"));
				v.addProperty("idName", str(car, "idName"));
				v.addProperty("productName", str(car, "productName"));
				v.addProperty("color", str(car, "color"));
				v.addProperty("userName", str(owned[0], "userName"));
				v.addProperty("curUser", str(profile, "nickName"));
				v.addProperty("picture", logo(store, car));
				v.addProperty("serviceTypeId", String.valueOf(car.get("serviceType").getAsInt()));
				v.addProperty("latitude", car.get("latitude").getAsDouble());
				v.addProperty("longitude", car.get("longitude").getAsDouble());
				v.addProperty("direction", car.get("direction").getAsInt());
				v.addProperty("onlineStatus", car.get("onlineStatus").getAsInt());
				v.addProperty("province", str(profile, "provinceName"));
				v.addProperty("city", str(profile, "cityName"));
				found.add(v);
			}
		}
		return page(found, "objList", p.get("pageNo").getAsInt(), p.get("onePageNum").getAsInt());
	}

	static String logo(Store store, JsonObject car) {
		return str(store.data.getAsJsonObject("sysConfig"), "VecIconPath") + str(car, "brandId") + ".png";
	}

	/** Users with a located card, nearest first, filtered by gender (-1 any) and by a brand and model of their cars. */
	private JsonObject userNearby(JsonObject p) {
		List<JsonObject> near = new ArrayList<JsonObject>();
		for (JsonElement u : store.data.getAsJsonArray("users")) {
			String card = str(u.getAsJsonObject(), "card");
			String lat = tag(card, "LAT"), lon = tag(card, "LON");
			int gender = p.get("gender").getAsInt();
			if (lat.isEmpty() || lon.isEmpty() || gender != -1 && !tag(card, "GENDER").equals(String.valueOf(gender))
					|| !str(p, "brandId").isEmpty() && !card.contains("<B_ID>" + str(p, "brandId") + "</B_ID>")
					|| !str(p, "productId").isEmpty() && !card.contains("<P_ID>" + str(p, "productId") + "</P_ID>")) {
				continue;
			}
			JsonObject entry = entry(u.getAsJsonObject());
			entry.addProperty("distance", Store.fmt(ServiceCommands.meters(p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble(),
					Double.parseDouble(lat), Double.parseDouble(lon))));
			near.add(entry);
		}
		if (near.isEmpty()) {
			return error(11, "附近暂无车友");
		}
		near.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
		JsonArray users = new JsonArray();
		near.forEach(users::add);
		return page(users, "users", p.get("pageNo").getAsInt(), p.get("pageSize").getAsInt());
	}

	/** Other users with a card, by a keyword in their name, nickname or plates (sent as lpno) or in their region (sent as userName). */
	private JsonObject userSearch(JsonObject p, JsonObject me) {
		String keyword = str(p, "lpno"), region = str(p, "userName");
		JsonArray users = new JsonArray();
		for (JsonElement u : store.data.getAsJsonArray("users")) {
			JsonObject user = u.getAsJsonObject(), profile = user.getAsJsonObject("profile");
			String card = str(user, "card");
			if (user != me && !card.isEmpty()
					&& (keyword.isEmpty() || str(user, "userName").contains(keyword) || tag(card, "NICKNAME").contains(keyword)
							|| card.toUpperCase().contains("<LPNO>" + keyword.toUpperCase()))
					&& (region.isEmpty() || str(profile, "provinceName").contains(region) || str(profile, "cityName").contains(region))) {
				users.add(entry(user));
			}
		}
		return page(users, "users", p.get("pageNo").getAsInt(), p.get("pageSize").getAsInt());
	}

	private static JsonObject entry(JsonObject user) {
		JsonObject entry = new JsonObject();
		entry.addProperty("userName", str(user, "userName"));
		entry.addProperty("vCard", str(user, "card"));
		return entry;
	}

	/** The page of the items under key, with pageNo and pages. */
	static JsonObject page(JsonArray items, String key, int pageNo, int size) {
		JsonArray page = new JsonArray();
		// pageNo counts from 0: with 25 items, size 10 and pageNo 2, the page holds items 20 to 24
		// and pages is 3; an empty list still reports one page.
		for (int i = pageNo * size; i < Math.min(items.size(), (pageNo + 1) * size); i++) {
			page.add(items.get(i));
		}
		JsonObject reply = ok(list(key, page));
		reply.addProperty("pageNo", pageNo);
		reply.addProperty("pages", Math.max(1, (items.size() + size - 1) / size));
		return reply;
	}

	/** The text of the first element of that name in a card. */
	static String tag(String card, String name) {
		Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(card);
		return m.find() ? m.group(1) : "";
	}
}
