/* The news and activities area of the back-end stand-in: an item's detail with the user's sign-up state,
 * signing up for an activity, and the pages the app shows in its web views (GETs on /html/news and on the
 * vehicle comparison page /html/pk/pklist). The items are data.json's news; who signed up is kept on each. */
package backend;

import static backend.Store.error;
import static backend.Store.fmt;
import static backend.Store.ok;
import static backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class NewsCommands implements Commands {
	/** The news type of an activity, which users sign up for. */
	private static final String ACTIVITY = "2";
	private final Store store;

	NewsCommands(Store store) {
		this.store = store;
	}

	private JsonObject item(String infoId) {
		for (JsonElement n : store.data.getAsJsonArray("news")) {
			if (str(n.getAsJsonObject(), "infoId").equals(infoId)) {
				return n.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonArray applicants(JsonObject item) {
		if (!item.has("applicants")) {
			item.add("applicants", new JsonArray());
		}
		return item.getAsJsonArray("applicants");
	}

	@Override
	public String get(String path, JsonObject query) {
		if ("/html/news".equals(path)) {
			JsonObject item = item(str(query, "infoId"));
			return item == null ? null : InsuranceCommands.html(str(item, "infoTitle"), str(item, "infoText"));
		}
		if ("/html/pk/pklist".equals(path)) {
			return pk(str(query, "vehicleId"));
		}
		return null;
	}

	/** The car's last 30 days against the other bound cars: its mileage, fuel use and rank by mileage. */
	private String pk(String vehicleId) {
		long to = System.currentTimeMillis(), from = to - 30 * 86400000L;
		JsonObject mine = null;
		int cars = 0, ahead = 0;
		for (JsonElement u : store.data.getAsJsonArray("users")) {
			for (JsonElement c : u.getAsJsonObject().getAsJsonArray("cars")) {
				if (str(c.getAsJsonObject(), "objId").equals(vehicleId)) {
					mine = c.getAsJsonObject();
				}
			}
		}
		if (mine == null || mine.get("isBind").getAsInt() != 1) {
			return null;
		}
		double[] t = Store.totals(mine, from, to);
		for (JsonElement u : store.data.getAsJsonArray("users")) {
			for (JsonElement c : u.getAsJsonObject().getAsJsonArray("cars")) {
				JsonObject car = c.getAsJsonObject();
				if (car.get("isBind").getAsInt() == 1) {
					cars++;
					if (Store.totals(car, from, to)[0] > t[0]) {
						ahead++;
					}
				}
			}
		}
		return InsuranceCommands.html("车型对比", str(mine, "lpno") + " 近30天行驶" + fmt(t[0]) + "公里，百公里油耗" + fmt(t[0] > 0 ? t[1] * 100 / t[0] : 0)
				+ "升，里程在" + cars + "辆车中排第" + (ahead + 1) + "名");
	}

	@Override
	public JsonObject handle(String cmd, JsonObject p, JsonObject user) {
		switch (cmd) {
		case "cmsInfoDetail":
		case "cmsApply4Activity":
			break;
		default:
			return null;
		}
		JsonObject item = item(str(p, "infoId"));
		if (item == null) {
			return error(3, "资讯不存在");
		}
		JsonArray applicants = applicants(item);
		JsonPrimitive me = new JsonPrimitive(str(user, "userId"));
		if ("cmsApply4Activity".equals(cmd)) {
			if (!ACTIVITY.equals(str(item, "infoTypeId"))) {
				return error(4, "该资讯不是活动，无需报名");
			}
			if (applicants.contains(me)) {
				return error(5, "您已报名该活动");
			}
			applicants.add(me);
			return ok(null);
		}
		JsonObject detail = new JsonObject();
		detail.addProperty("infoTitle", str(item, "infoTitle"));
		detail.addProperty("publishTime", str(item, "publishTime"));
		detail.addProperty("carrierDepteName", str(item, "carrierDeptName"));
		detail.addProperty("preorderStatus", applicants.contains(me) ? "1" : "0");
		detail.addProperty("infoUrl", store.baseUrl + "/html/news?infoId=" + str(item, "infoId"));
		detail.add("infoContent", new JsonArray());
		return ok(detail);
	}
}
