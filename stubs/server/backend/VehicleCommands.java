/* The back-end stand-in's vehicle area: the car catalogue (brands, series, styles of catalogue.json, spec sheets, photos) for the
 * pickers, open to all; adding and deleting a user's cars, binding terminals (vehicles.json) and their service contracts,
 * the cars' property records, their public and invisible states and the in-car Wi-Fi. */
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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class VehicleCommands implements Commands {
	/** The keys of a property record that the car keeps under another name. */
	private static final String[][] RENAMED = { { "vehicleId", "objId" }, { "licensePlateNo", "lpno" }, { "engineDisplacement", "displacement" } };
	static final String[] BASIC = { "vehicleId", "licensePlateNo", "idName", "brandId", "brandName", "productId", "productName", "styleId",
			"styleName", "engineDisplacement", "transmissionType", "fuelType", "emissionStd", "vehicleType", "color", "vin", "ownerName",
			"ownerTelephone", "produceTime", "registTime", "registAgency", "displayDistance", "serviceType" };
	static final String[] SALES = { "vehicleId", "salerVendor", "salerPhone", "salerStaff", "salerStaffPhone", "saleTime", "saleContractNo",
			"payByLoan" };
	static final String[] INSUR = { "vehicleId", "recUid", "insuranceVendor", "vendorPhone", "policyNo", "policyDetail", "isCurrent", "startTime",
			"dueTime", "serviceStaff", "serviceStaffPhone", "note" };
	private static final int PAGE = 10;
	/** Gearbox names by transmissionType code, from -1. */
	private static final String[] GEARBOXES = { "未知", "手动", "自动", "无级变速", "双离合", "手自一体" };

	private final Store store;
	private final JsonObject catalogue;
	private final JsonObject platform;

	VehicleCommands(Store store) throws IOException {
		this.store = store;
		catalogue = Store.json("catalogue.json");
		platform = Store.json("vehicles.json");
	}

	@Override
	public JsonObject open(String cmd, JsonObject p) {
		switch (cmd) {
		case "getHotBrandInfo":
			JsonArray hot = new JsonArray();
			for (JsonObject brand : brands()) {
				if (brand.get("hot").getAsBoolean()) {
					hot.add(entry(brand, "id", "name", "sortTag", "logopath:logoPath"));
				}
			}
			return ok(list("dataList", hot));
		case "cmsGetBrandInfo":
		case "vehicleBrandInfoV3":
			JsonArray brands = new JsonArray();
			for (JsonObject brand : brands()) {
				brands.add(entry(brand, "id", "name", "sortTag", "logopath"));
			}
			return ok(list("dataList", brands));
		case "cmsGetSeriesOfBrand":
		case "vehicleProductInfoV3":
			JsonArray series = new JsonArray();
			JsonObject brand = find(brands(), "id", str(p, "brandId"));
			for (JsonObject s : brand == null ? new JsonObject[0] : objects(brand.getAsJsonArray("series"))) {
				JsonObject item = entry(s, "id", "name", "level", "priceRange", "displacementList", "imageUrl", "galleryCount", "imageUrl:logopath");
				item.addProperty("parentName", str(brand, "name"));
				series.add(item);
			}
			return ok(list("dataList", series));
		case "cmsGetStyleOfSeries":
		case "vehicleStyleInfoV3":
			JsonArray styles = new JsonArray();
			JsonObject product = series(str(p, p.has("seriesId") ? "seriesId" : "productId"));
			for (JsonObject s : product == null ? new JsonObject[0] : objects(product.getAsJsonArray("styles"))) {
				styles.add(entry(s, "styleId", "styleName", "styleYear", "displacement", "transmissionType", "recommondPrice", "merchantPrice"));
			}
			return ok(list("dataList", styles));
		case "vehicleStyleDetail":
			return styleDetail(str(p, "styleId"));
		case "vehicleProductPic":
			JsonObject gallery = series(str(p, "productId"));
			if (gallery == null) {
				return error(2, "车系不存在");
			}
			JsonArray pictures = new JsonArray();
			for (int i = 1; i <= gallery.get("galleryCount").getAsInt(); i++) {
				pictures.add(store.baseUrl + "/files/series" + str(gallery, "id") + "_" + i + ".jpg");
			}
			return ok(list("picList", pictures));
		}
		return null;
	}

	@Override
	public JsonObject handle(String cmd, JsonObject p, JsonObject user) {
		switch (cmd) {
		case "addVehicle":
			return addVehicle(p, user);
		case "myGrantedVehicleList":
			return grantedVehicles(p.get("pageNo").getAsInt(), user);
		case "insuranceCorpList":
			return ok(list("corpList", platform.getAsJsonArray("insuranceCorps")));
		case "validateDevice":
		case "bindDeviceVehicle":
			if (device(str(p, "deviceId")) == null) {
				return error(21, "终端号不存在，请核对后重新输入");
			}
		}
		// the mod...Property commands name the car inside the record they send
		JsonObject named = p;
		for (String record : new String[] { "basicProperty", "salesProperty", "insurProperty" }) {
			named = p.has(record) ? p.getAsJsonObject(record) : named;
		}
		JsonObject car = car(user, named);
		if (car == null) {
			// Store answers a command on an unknown car, and leaves other areas' commands to them
			return null;
		}
		switch (cmd) {
		case "initVehicleServiceDef":
			car.addProperty("serviceDef", 1);
			return ok(null);
		case "delVehicle":
			user.getAsJsonArray("cars").remove(car);
			return ok(null);
		case "validateDevice":
			JsonObject holder = holder(str(p, "deviceId"));
			String alert = holder == null || holder == car ? "" : "该终端已绑定车辆" + str(holder, "lpno") + "，继续将解除原绑定";
			return ok(prop("alertMess", alert));
		case "bindDeviceVehicle":
			return bind(car, device(str(p, "deviceId")));
		case "unBindDeviceVehicle":
			car.addProperty("isBind", 0);
			car.remove("deviceId");
			car.addProperty("onlineStatus", 0);
			return ok(null);
		case "getLastServicePeriod":
			return servicePeriod(car);
		case "validatePayAddServiceContract":
			return validateRenewal(car);
		case "modVehicleProperty":
			return modBasic(car, p.getAsJsonObject("basicProperty"), user);
		case "modSalesProperty":
			return ok(copy(p.getAsJsonObject("salesProperty"), record(car, "sales"), SALES));
		case "modInsurProperty":
			car.addProperty("policyNo", str(copy(p.getAsJsonObject("insurProperty"), record(car, "insur"), INSUR), "policyNo"));
			return ok(null);
		case "transformVehiclePublicState":
			return publicState(car, p);
		case "transformVehicleInvisibleState":
			car.addProperty("invisibleStatus", Integer.parseInt(str(p, "invisibleState")));
			if (car.get("invisibleStatus").getAsInt() == 1) {
				car.addProperty("ispublic", 0);
			}
			return ok(null);
		case "getWifiInfo":
			JsonObject wifi = car.has("wifi") && car.get("isBind").getAsInt() == 1 ? car.getAsJsonObject("wifi").deepCopy() : prop("wifiStatus", "0");
			wifi.addProperty("deviceId", str(car, "deviceId"));
			return ok(wifi);
		case "modifyWifiInfo":
			if (!car.has("wifi")) {
				return error(41, "该车辆没有车载WiFi");
			}
			car.getAsJsonObject("wifi").addProperty("wifiSSID", str(p, "wifiSSID"));
			car.getAsJsonObject("wifi").addProperty("wifiPassword", str(p, "wifiPassword"));
			return ok(null);
		case "resetWifiInfo":
			if (!car.has("wifi")) {
				return error(41, "该车辆没有车载WiFi");
			}
			car.add("wifi", factoryWifi(str(car, "deviceId")));
			return ok(null);
		}
		return null;
	}

	private JsonObject addVehicle(JsonObject p, JsonObject user) {
		String lpno = str(p, "lpno").trim().toUpperCase(Locale.ROOT);
		if (lpno.isEmpty()) {
			return error(11, "车牌号不能为空");
		}
		if (lpno.length() < 7) {
			return error(12, "车牌号格式不正确");
		}
		for (JsonElement u : store.data.getAsJsonArray("users")) {
			for (JsonObject other : objects(u.getAsJsonObject().getAsJsonArray("cars"))) {
				if (str(other, "lpno").equals(lpno)) {
					return error(13, "车牌号" + lpno + "已被添加");
				}
			}
		}
		JsonObject brand = find(brands(), "id", str(p, "brandId"));
		JsonObject series = series(str(p, "productId"));
		if (brand == null || series == null) {
			return error(14, "请选择品牌和车系");
		}
		JsonObject style = find(objects(series.getAsJsonArray("styles")), "styleId", str(p, "styleId"));
		JsonObject car = new JsonObject();
		car.addProperty("objId", String.valueOf(nextId()));
		car.addProperty("lpno", lpno);
		car.addProperty("idName", str(p, "idName"));
		car.addProperty("isBind", 0);
		car.addProperty("brandId", str(brand, "id"));
		car.addProperty("brandName", str(brand, "name"));
		car.addProperty("productId", str(series, "id"));
		car.addProperty("productName", str(series, "name"));
		car.addProperty("styleId", style == null ? "" : str(style, "styleId"));
		car.addProperty("styleName", style == null ? "" : str(style, "styleName"));
		for (String key : new String[] { "displacement", "transmissionType", "vin", "fuelType", "registTime" }) {
			car.addProperty(key, str(p, key));
		}
		car.addProperty("vspId", str(user.getAsJsonObject("profile"), "vspId"));
		car.addProperty("ispublic", 0);
		car.addProperty("invisibleStatus", 0);
		car.addProperty("onlineStatus", 0);
		car.addProperty("latitude", 0);
		car.addProperty("longitude", 0);
		car.addProperty("direction", 0);
		car.addProperty("existsContract", "0");
		car.addProperty("contractOverdue", "1");
		car.addProperty("sameStyleFuel", style == null ? 0 : style.get("fuel").getAsDouble());
		car.add("trips", new JsonArray());
		user.getAsJsonArray("cars").add(car);
		return ok(prop("objId", str(car, "objId")));
	}

	/** A style's spec sheet: its series' colours, dimensions and equipment, with the style's own price, engine and gearbox. */
	private JsonObject styleDetail(String styleId) {
		for (JsonObject brand : brands()) {
			for (JsonObject series : objects(brand.getAsJsonArray("series"))) {
				JsonObject style = find(objects(series.getAsJsonArray("styles")), "styleId", styleId);
				if (style != null) {
					JsonObject detail = series.getAsJsonObject("spec").deepCopy();
					detail.addProperty("CarReferPrice", str(style, "recommondPrice"));
					detail.addProperty("Engine_ExhaustForFloat", str(style, "displacement"));
					detail.addProperty("UnderPan_TransmissionType", GEARBOXES[Integer.parseInt(str(style, "transmissionType")) + 1]);
					detail.addProperty("Perf_ZongHeYouHao", str(style, "fuel"));
					return ok(detail);
				}
			}
		}
		return error(2, "车型不存在");
	}

	private JsonObject grantedVehicles(int pageNo, JsonObject user) {
		JsonObject[] cars = objects(user.getAsJsonArray("cars"));
		JsonArray page = new JsonArray();
		for (int i = pageNo * PAGE; i < Math.min(cars.length, (pageNo + 1) * PAGE); i++) {
			JsonObject car = cars[i];
			JsonObject v = entry(car, "objId", "lpno", "idName", "serviceType", "serviceTypeDesc", "ispublic", "invisibleStatus");
			v.addProperty("isbind", car.get("isBind").getAsString());
			v.addProperty("serviceContractEndDate", "1".equals(str(car, "existsContract")) ? str(car, "contractEndDate") : "");
			v.addProperty("vehiclePhone", str(user.getAsJsonObject("profile"), "mobile"));
			page.add(v);
		}
		JsonObject reply = ok(list("vehicleList", page));
		reply.addProperty("pageNo", pageNo);
		reply.addProperty("pages", Math.max(1, (cars.length + PAGE - 1) / PAGE));
		reply.addProperty("totalRecordNum", cars.length);
		return reply;
	}

	/** Binds the terminal to the car, away from any other car; a car without a contract gets a year's service from today. */
	private JsonObject bind(JsonObject car, JsonObject device) {
		JsonObject holder = holder(str(device, "deviceId"));
		if (holder != null && holder != car) {
			holder.addProperty("isBind", 0);
			holder.remove("deviceId");
		}
		car.addProperty("isBind", 1);
		car.addProperty("deviceId", str(device, "deviceId"));
		JsonObject position = device.getAsJsonObject("position").deepCopy();
		position.addProperty("posTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Calendar.getInstance().getTime()));
		car.add("position", position);
		for (String key : new String[] { "latitude", "longitude", "onlineStatus" }) {
			car.add(key, position.get(key));
		}
		car.addProperty("haveAuth", device.get("wifi").getAsBoolean() ? "1" : "0");
		if (device.get("wifi").getAsBoolean() && !car.has("wifi")) {
			car.add("wifi", factoryWifi(str(device, "deviceId")));
		}
		if (!"1".equals(str(car, "existsContract"))) {
			Calendar day = Calendar.getInstance();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
			car.addProperty("contractStartDate", format.format(day.getTime()));
			day.add(Calendar.YEAR, 1);
			car.addProperty("contractEndDate", format.format(day.getTime()));
			car.addProperty("existsContract", "1");
			car.addProperty("contractOverdue", "0");
		}
		return ok(null);
	}

	private JsonObject servicePeriod(JsonObject car) {
		JsonObject period = new JsonObject();
		if ("1".equals(str(car, "existsContract"))) {
			long[] start = Store.month(str(car, "contractStartDate").substring(0, 7));
			long[] end = Store.month(str(car, "contractEndDate").substring(0, 7));
			Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
			from.setTimeInMillis(start[0]);
			to.setTimeInMillis(end[0]);
			int months = (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12 + to.get(Calendar.MONTH) - from.get(Calendar.MONTH);
			period.addProperty("contractStartDate", str(car, "contractStartDate"));
			period.addProperty("contractEndDate", str(car, "contractEndDate"));
			period.addProperty("servicePeriod", String.valueOf(months));
		} else {
			period.addProperty("contractStartDate", "");
			period.addProperty("contractEndDate", "");
			period.addProperty("servicePeriod", "");
		}
		return ok(period);
	}

	/** A bound car's service may be bought unless its contract still runs more than a year from today. */
	private static JsonObject validateRenewal(JsonObject car) {
		if (car.get("isBind").getAsInt() != 1) {
			return error(31, "该车辆未绑定终端，无法续费");
		}
		Calendar limit = Calendar.getInstance();
		limit.add(Calendar.YEAR, 1);
		if ("1".equals(str(car, "existsContract"))
				&& str(car, "contractEndDate").compareTo(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(limit.getTime())) > 0) {
			return error(32, "当前服务仍在有效期内");
		}
		return ok(null);
	}

	/** The record the app reads as vehicleProperty: every key present, "" where the car has no value. */
	static JsonObject property(JsonObject car) {
		JsonObject detail = new JsonObject();
		JsonObject basic = new JsonObject();
		for (String key : BASIC) {
			basic.addProperty(key, str(car, carKey(key)));
		}
		detail.add("basicProperty", basic);
		detail.add("salesProperty", copy(record(car, "sales"), prop("vehicleId", str(car, "objId")), SALES));
		detail.add("insurProperty", copy(record(car, "insur"), prop("vehicleId", str(car, "objId")), INSUR));
		return detail;
	}

	private JsonObject modBasic(JsonObject car, JsonObject basic, JsonObject user) {
		String lpno = str(basic, "licensePlateNo").trim();
		if (lpno.isEmpty()) {
			return error(11, "车牌号不能为空");
		}
		for (JsonObject other : objects(user.getAsJsonArray("cars"))) {
			if (other != car && str(other, "lpno").equals(lpno)) {
				return error(13, "车牌号" + lpno + "已被添加");
			}
		}
		for (String key : BASIC) {
			if (!key.equals("vehicleId") && basic.has(key)) {
				car.addProperty(carKey(key), str(basic, key));
			}
		}
		car.addProperty("lpno", lpno);
		return ok(null);
	}

	private JsonObject publicState(JsonObject car, JsonObject p) {
		boolean shared = "1".equals(str(p, "shareState"));
		car.addProperty("ispublic", shared ? 1 : 0);
		if (!shared) {
			return ok(null);
		}
		car.addProperty("invisibleStatus", 0);
		// the Mine tab sends the type's id as serviceType and the typed words as serviceTypeDesc, the map tab the other
		// way round; a car made public without a type keeps its type
		JsonObject type = find(objects(store.data.getAsJsonArray("serviceTypes")), "serviceTypeId", str(p, "serviceType"));
		String desc = str(p, "serviceTypeDesc");
		if (type == null) {
			type = find(objects(store.data.getAsJsonArray("serviceTypes")), "serviceTypeId", desc);
			desc = str(p, "serviceType");
		}
		if (type == null) {
			return ok(null);
		}
		car.addProperty("serviceType", str(type, "serviceTypeId"));
		car.addProperty("serviceTypeName", str(type, "serviceTypeName"));
		car.addProperty("serviceTypeDesc", desc);
		return ok(null);
	}

	private JsonObject factoryWifi(String deviceId) {
		JsonObject wifi = new JsonObject();
		wifi.addProperty("wifiSSID", "CAR-" + deviceId.substring(deviceId.length() - 6));
		wifi.addProperty("wifiPassword", str(platform, "wifiPassword"));
		wifi.addProperty("wifiOutflow", "0MB");
		wifi.addProperty("wifiStatus", "1");
		return wifi;
	}

	private JsonObject device(String deviceId) {
		return find(objects(platform.getAsJsonArray("devices")), "deviceId", deviceId);
	}

	/** The car, of any user, that the terminal is bound to. */
	private JsonObject holder(String deviceId) {
		for (JsonElement u : store.data.getAsJsonArray("users")) {
			JsonObject car = find(objects(u.getAsJsonObject().getAsJsonArray("cars")), "deviceId", deviceId);
			if (car != null) {
				return car;
			}
		}
		return null;
	}

	private int nextId() {
		int max = 5000;
		for (JsonElement u : store.data.getAsJsonArray("users")) {
			for (JsonObject car : objects(u.getAsJsonObject().getAsJsonArray("cars"))) {
				max = Math.max(max, Integer.parseInt(str(car, "objId")));
			}
		}
		return max + 1;
	}

	JsonObject[] brands() {
		return objects(catalogue.getAsJsonArray("brands"));
	}

	JsonObject series(String productId) {
		for (JsonObject brand : brands()) {
			JsonObject series = find(objects(brand.getAsJsonArray("series")), "id", productId);
			if (series != null) {
				return series;
			}
		}
		return null;
	}

	private static String carKey(String key) {
		for (String[] renamed : RENAMED) {
			if (renamed[0].equals(key)) {
				return renamed[1];
			}
		}
		return key;
	}

	private static JsonObject record(JsonObject car, String name) {
		if (!car.has(name)) {
			car.add(name, new JsonObject());
		}
		return car.getAsJsonObject(name);
	}

	/** Copies the keys from one record to another as strings, "" where the first has none; gives the second. */
	private static JsonObject copy(JsonObject from, JsonObject to, String[] keys) {
		for (String key : keys) {
			if (!key.equals("vehicleId") || !to.has(key)) {
				to.addProperty(key, str(from, key));
			}
		}
		return to;
	}

	/** The named keys of an object; "a:b" gives a's value under the name b. */
	static JsonObject entry(JsonObject from, String... keys) {
		JsonObject to = new JsonObject();
		for (String key : keys) {
			String[] names = key.split(":");
			to.addProperty(names[names.length - 1], str(from, names[0]));
		}
		return to;
	}

	static JsonObject find(JsonObject[] items, String key, String value) {
		for (JsonObject item : items) {
			if (str(item, key).equals(value)) {
				return item;
			}
		}
		return null;
	}

	static JsonObject[] objects(JsonArray array) {
		JsonObject[] items = new JsonObject[array.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = array.get(i).getAsJsonObject();
		}
		return items;
	}
}
