/* Account area of the back-end stand-in: registration, password reset and change, the profile fields that
 * modUser changes, the city tree (cities.json beside this class) and the app feedback that users send. */
package backend;

import static backend.Store.error;
import static backend.Store.ok;
import static backend.Store.prop;
import static backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.security.SecureRandom;

/**
 * Answers account commands from the in-memory store alone. Register gives each account the number
 * after the largest numeric userId, never below 1001. A reset password is not texted: it is
 * printed to the console and kept in the user's sms list. Feedback is only appended to the user's
 * suggestions.
 */
class AccountCommands implements Commands {
	private final Store store;
	private final JsonObject cities;
	private final SecureRandom random = new SecureRandom();
	/** Set while a command runs as its owner's, so that it is not taken again. */
	private boolean asOwner;

	AccountCommands(Store store) throws IOException {
		this.store = store;
		cities = Store.json("cities.json");
	}

	@Override
	public JsonObject open(String cmd, JsonObject p) {
		switch (cmd) {
		case "register":
			return register(p);
		case "userPasswordReset":
			return passwordReset(p);
		case "cityTreeByCurrentCity":
			return cityTree(p);
		case "addVehicle":
		case "initVehicleServiceDef":
		case "bindDeviceVehicle":
			return asOwner(cmd, p);
		}
		return null;
	}

	@Override
	public JsonObject handle(String cmd, JsonObject p, JsonObject user) {
		switch (cmd) {
		case "changePassword":
			if (!str(user, "password").equals(str(p, "oldPassword"))) {
				return error(3, "原密码错误");
			}
			user.addProperty("password", str(p, "newPassword"));
			return ok(null);
		case "modUser":
			return modUser(user, p);
		case "gidAppSuggest":
			JsonObject suggestion = p.deepCopy();
			if (!user.has("suggestions")) {
				user.add("suggestions", new JsonArray());
			}
			user.getAsJsonArray("suggestions").add(suggestion);
			return ok(null);
		}
		return null;
	}

	private JsonObject register(JsonObject p) {
		if (store.user(str(p, "userName")) != null) {
			return error(2, "该用户名已被注册");
		}
		int last = 1000;
		for (JsonElement u : store.data.getAsJsonArray("users")) {
			if (str(u.getAsJsonObject(), "userId").matches("\\d+")) {
				last = Math.max(last, Integer.parseInt(str(u.getAsJsonObject(), "userId")));
			}
		}
		JsonObject profile = new JsonObject();
		for (String key : new String[] { "mobile", "birthday", "userType" }) {
			profile.addProperty(key, str(p, key));
		}
		profile.addProperty("nickName", str(p, "userName"));
		// Every new account gets these fixed vspId and authId values, whatever the request holds.
		profile.addProperty("vspId", "7");
		profile.addProperty("authId", "9");
		JsonObject user = new JsonObject();
		user.addProperty("userName", str(p, "userName"));
		user.addProperty("password", str(p, "password"));
		user.addProperty("userId", String.valueOf(last + 1));
		user.add("profile", profile);
		user.add("unread", new JsonObject());
		user.add("cars", new JsonArray());
		JsonObject city = city(str(p, "cityId"));
		if (city != null) {
			setCity(profile, city);
		}
		store.data.getAsJsonArray("users").add(user);
		return ok(prop("userId", str(user, "userId")));
	}

	/**
	 * The register wizard adds and binds the new account's car before that account signs in: the request names the
	 * owner (userId, ownerUserId, or the car), and the other areas answer it as that user's command.
	 */
	private JsonObject asOwner(String cmd, JsonObject p) {
		JsonObject owner = null;
		for (JsonElement u : store.data.getAsJsonArray("users")) {
			JsonObject user = u.getAsJsonObject();
			String id = str(user, "userId");
			// Matching on userId, ownerUserId or a car is enough to act as that owner, with no
			// password checked; when several users match, the last one wins.
			if (id.equals(str(p, "userId")) || id.equals(str(p, "ownerUserId")) || Store.car(user, p) != null) {
				owner = user;
			}
		}
		if (owner == null || asOwner) {
			return null;
		}
		JsonObject auth = prop("userName", str(owner, "userName"));
		auth.addProperty("password", str(owner, "password"));
		asOwner = true;
		try {
			return store.handle(cmd, p, auth, null);
		} finally {
			asOwner = false;
		}
	}

	/** A new six-digit password, sent by text message to the account's mobile number. */
	private JsonObject passwordReset(JsonObject p) {
		JsonObject user = store.user(str(p, "userName"));
		if (user == null) {
			return error(1, "用户不存在");
		}
		String mobile = str(user.getAsJsonObject("profile"), "mobile");
		if (!mobile.equals(str(p, "mobile"))) {
			return error(2, "手机号与该账号绑定的号码不符");
		}
		String password = String.format("%06d", random.nextInt(1000000));
		user.addProperty("password", password);
		if (!user.has("sms")) {
			user.add("sms", new JsonArray());
		}
		String text = "您的新密码为" + password + "，请登录后及时修改。";
		user.getAsJsonArray("sms").add(text);
		System.out.println("back-end stand-in, text message to " + mobile + ": " + text);
		JsonObject detail = prop("userId", str(user, "userId"));
		detail.addProperty("msg", "1");
		return ok(detail);
	}

	/** The city tree by initial letter, and the city nearest the given position (none over 1,000 km away). */
	private JsonObject cityTree(JsonObject p) {
		JsonObject detail = cities.deepCopy();
		double lat = parse(str(p, "posLatitude")), lon = parse(str(p, "posLongitude"));
		double best = 1000;
		for (JsonElement letter : cities.getAsJsonArray("letterList")) {
			for (JsonElement c : letter.getAsJsonObject().getAsJsonArray("cityList")) {
				JsonObject city = c.getAsJsonObject();
				double km = km(lat, lon, city.get("latitude").getAsDouble(), city.get("longitude").getAsDouble());
				if (km < best) {
					best = km;
					detail.add("currentCity", city);
				}
			}
		}
		return ok(detail);
	}

	private JsonObject modUser(JsonObject user, JsonObject p) {
		JsonObject profile = user.getAsJsonObject("profile");
		if (p.has("cityId")) {
			JsonObject city = city(str(p, "cityId"));
			if (city == null || !str(city, "provinceId").equals(str(p, "provinceId"))) {
				return error(3, "城市不存在");
			}
			setCity(profile, city);
		}
		if (p.has("mobile")) {
			profile.addProperty("mobile", str(p, "mobile"));
		}
		if (p.has("birthday")) {
			profile.addProperty("birthday", str(p, "birthday"));
		}
		return ok(null);
	}

	private JsonObject city(String cityId) {
		for (JsonElement letter : cities.getAsJsonArray("letterList")) {
			for (JsonElement c : letter.getAsJsonObject().getAsJsonArray("cityList")) {
				if (str(c.getAsJsonObject(), "cityId").equals(cityId)) {
					return c.getAsJsonObject();
				}
			}
		}
		return null;
	}

	private static void setCity(JsonObject profile, JsonObject city) {
		for (String key : new String[] { "cityId", "cityName", "provinceId", "provinceName" }) {
			profile.addProperty(key, str(city, key));
		}
	}

	private static double parse(String number) {
		try {
			return Double.parseDouble(number);
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}

	/** Great-circle distance in km. */
	static double km(double lat1, double lon1, double lat2, double lon2) {
		double h = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
		return 2 * 6371 * Math.asin(Math.min(1, Math.sqrt(h)));
	}
}
