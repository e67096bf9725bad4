/* The violation (peccancy) area of the back-end stand-in: the city list and its version (GETs on
 * /peccancy/city and /peccancy/version), the violation query, which checks the engine number and VIN
 * against the city's rules, each car's last query, and where a car was when a violation was recorded.
 * Cities and violation records come from pecc.json; the cars are data.json's. */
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
import java.util.Date;
import java.util.Locale;

class PeccancyCommands implements Commands {
	private final Store store;
	private final JsonObject pecc;

	PeccancyCommands(Store store) throws IOException {
		this.store = store;
		pecc = Store.json("pecc.json");
	}

	@Override
	public String get(String path, JsonObject query) {
		if (!pecc.getAsJsonArray("appCodes").contains(query.get("appCode"))) {
			return null;
		}
		JsonObject list = prop("lastModify", pecc.get("lastModify"));
		if ("/peccancy/city".equals(path)) {
			list.add("provinces", pecc.get("provinces"));
		} else if (!"/peccancy/version".equals(path)) {
			return null;
		}
		return list.toString();
	}

	@Override
	public JsonObject handle(String cmd, JsonObject p, JsonObject user) {
		switch (cmd) {
		case "vehiclePeccQueryFor4S":
			return query(p);
		case "savePeccOperRecord":
		case "queryPeccOperRecord":
		case "getPosition":
			break;
		default:
			return null;
		}
		JsonObject car = Store.car(user, p);
		if (car == null) {
			return error(2, "车辆不存在");
		}
		if ("savePeccOperRecord".equals(cmd)) {
			JsonObject record = new JsonObject();
			for (String key : new String[] { "lpno", "vin", "engineNumber", "cityId" }) {
				record.addProperty(key, str(p, key));
			}
			JsonObject city = city(str(p, "cityId"));
			record.addProperty("cityName", city == null ? "" : str(city, "cityName"));
			car.add("peccRecord", record);
			return ok(null);
		}
		if ("queryPeccOperRecord".equals(cmd)) {
			return ok(car.has("peccRecord") ? car.getAsJsonObject("peccRecord") : null);
		}
		// where the car was at a moment: the place of the violation recorded for its plate then
		for (JsonElement v : violations(str(car, "lpno"))) {
			if (str(v.getAsJsonObject(), "date").equals(str(p, "time"))) {
				JsonObject position = prop("latitude", str(v.getAsJsonObject(), "latitude"));
				position.addProperty("longitude", str(v.getAsJsonObject(), "longitude"));
				return ok(position);
			}
		}
		return error(1, "未找到该时间的车辆位置");
	}

	private JsonObject query(JsonObject p) {
		JsonObject city = city(str(p, "cityId"));
		if (city == null) {
			return error(1, "暂不支持该城市查询");
		}
		JsonObject car = registered(str(p, "lpno"));
		if (car == null) {
			return error(2, "未找到该车辆，请核对车牌号");
		}
		if (!matches(city.get("ein").getAsInt(), str(car, "engineNumber"), str(p, "ein"))
				|| !matches(city.get("vin").getAsInt(), str(car, "vin"), str(p, "vin"))) {
			return error(3, "发动机号或车架号不正确");
		}
		JsonArray list = new JsonArray();
		for (JsonElement v : violations(str(car, "lpno"))) {
			if (str(v.getAsJsonObject(), "cityId").equals(str(city, "cityId"))) {
				list.add(v);
			}
		}
		JsonObject detail = Store.list("dataList", list);
		detail.addProperty("queryTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
		JsonObject reply = ok(detail);
		reply.addProperty("resultNote", list.size() == 0 ? "恭喜，" + str(city, "cityName") + "暂无违章记录" : "共" + list.size() + "条违章记录");
		return reply;
	}

	/** A rule of the city: 0 asks for nothing, -1 for the whole number, n for its last n characters. */
	static boolean matches(int rule, String actual, String given) {
		if (rule == 0) {
			return true;
		}
		return rule == -1 ? actual.equalsIgnoreCase(given)
				: given.length() == rule && actual.toUpperCase(Locale.ROOT).endsWith(given.toUpperCase(Locale.ROOT));
	}

	private JsonObject city(String cityId) {
		for (JsonElement province : pecc.getAsJsonArray("provinces")) {
			for (JsonElement c : province.getAsJsonObject().getAsJsonArray("cities")) {
				if (str(c.getAsJsonObject(), "cityId").equals(cityId)) {
					return c.getAsJsonObject();
				}
			}
		}
		return null;
	}

	/** The car registered under the plate, whoever holds it. */
	private JsonObject registered(String lpno) {
		for (JsonElement u : store.data.getAsJsonArray("users")) {
			for (JsonElement c : u.getAsJsonObject().getAsJsonArray("cars")) {
				if (str(c.getAsJsonObject(), "lpno").equalsIgnoreCase(lpno)) {
					return c.getAsJsonObject();
				}
			}
		}
		return null;
	}

	private JsonArray violations(String lpno) {
		JsonObject all = pecc.getAsJsonObject("violations");
		return all.has(lpno) ? all.getAsJsonArray(lpno) : new JsonArray();
	}
}
