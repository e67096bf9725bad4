/* The back-end stand-in's service-box and 4S area: service pages, nearby businesses, the carrier's stores
 * with their staff, news scope and lists, maintenance plans and guides, bookings, complaints and the car's
 * service history, which is also its expense ledger (listed by month with the total cost). Platform data
 * comes from service.json; what a user saves lives on the user's cars. */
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
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class ServiceCommands implements Commands {
	private final Store store;
	private final JsonObject service;
	private int businessIds;

	ServiceCommands(Store store) {
		this.store = store;
		try {
			service = Store.json("service.json");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public JsonObject open(String cmd, JsonObject p) {
		switch (cmd) {
		case "findBusinessList":
			return findBusinessList(p);
		case "queryStaffList":
			JsonObject dept = store(str(p, "carrierDeptId"));
			return ok(list("dataList", dept == null ? new JsonArray() : dept.getAsJsonArray("staff")));
		}
		return null;
	}

	@Override
	public JsonObject handle(String cmd, JsonObject p, JsonObject user) {
		switch (cmd) {
		case "getVehServiceUrlConfig":
			return serviceUrls(p);
		case "cmsGetCityStore":
			return cityStores(p);
		case "cmsDeptScope":
			JsonObject dept = store(str(p, "carrierDeptId"));
			if (dept == null) {
				return error(3, "门店不存在");
			}
			JsonObject scope = prop("carsOnsaleScope", str(dept, "carsOnsaleScope"));
			scope.addProperty("activityScope", str(dept, "activityScope"));
			return ok(scope);
		case "cmsInfoListV1":
			return infoList(p);
		case "departmentDetail":
			return departmentDetail(p);
		case "delVehicleBusinessHis":
			return deleteBusiness(user, str(p, "recId"));
		case "vecMaintainGuide":
			JsonElement guides = service.getAsJsonObject("guides").get(str(p, "productId"));
			return ok(list("guideList", guides == null ? new JsonArray() : guides.getAsJsonArray()));
		case "indVecMStatusList":
		case "onlineBookingV1":
		case "onlineBookingHis":
		case "vehicleComplain":
		case "addVehicleBusinessHis":
		case "vehicleBusinessHisList":
			break;
		default:
			return null;
		}
		JsonObject car = car(user, p);
		if (car == null) {
			return error(2, "车辆不存在");
		}
		switch (cmd) {
		case "indVecMStatusList":
			return maintenance(car);
		case "onlineBookingV1":
			return book(car, p);
		case "onlineBookingHis":
			return page(newestFirst(car, "bookings"), p, "list");
		case "vehicleComplain":
			return complain(car, p);
		case "addVehicleBusinessHis":
			return addBusiness(car, p);
		default:
			return businessList(car, p);
		}
	}

	/** The service pages of a type for a province; "1" when there is just one, which the app opens directly. */
	private JsonObject serviceUrls(JsonObject p) {
		JsonArray matching = new JsonArray();
		for (JsonElement s : service.getAsJsonArray("services")) {
			JsonObject page = s.getAsJsonObject();
			if (str(page, "serviceType").equals(str(p, "serviceType")) && str(page, "provinceId").equals(str(p, "provinceId"))) {
				matching.add(page);
			}
		}
		int size = p.get("onePageNum").getAsInt(), from = (p.get("pageNo").getAsInt() - 1) * size;
		JsonArray shown = new JsonArray();
		for (int i = Math.max(from, 0); i < matching.size() && i < from + size; i++) {
			shown.add(matching.get(i));
		}
		JsonObject detail = list("dataList", shown);
		detail.addProperty("multiType", matching.size() == 1 ? "1" : "0");
		JsonObject reply = ok(detail);
		reply.addProperty("totalRecordNum", matching.size());
		return reply;
	}

	/** The businesses of a category within the radius of the point, nearest first, a page of limit from page 1. */
	private JsonObject findBusinessList(JsonObject p) {
		double lat = Double.parseDouble(str(p, "latitude")), lon = Double.parseDouble(str(p, "longitude"));
		List<JsonObject> near = new ArrayList<JsonObject>();
		for (JsonElement b : service.getAsJsonArray("businesses")) {
			JsonObject business = b.getAsJsonObject().deepCopy();
			long meters = Math.round(meters(lat, lon, Double.parseDouble(str(business, "latitude")), Double.parseDouble(str(business, "longitude"))));
			if (str(business, "category").equals(str(p, "category")) && meters <= p.get("radius").getAsInt()) {
				business.addProperty("distance", String.valueOf(meters));
				near.add(business);
			}
		}
		near.sort((a, b) -> Long.compare(Long.parseLong(str(a, "distance")), Long.parseLong(str(b, "distance"))));
		int limit = p.get("limit").getAsInt(), from = (p.get("page").getAsInt() - 1) * limit;
		JsonArray shown = new JsonArray();
		for (int i = Math.max(from, 0); i < near.size() && i < from + limit; i++) {
			shown.add(near.get(i));
		}
		JsonObject reply = ok(list("dataList", shown));
		reply.addProperty("totalRecordNum", shown.size());
		return reply;
	}

	/** The carrier's stores by city; a store's own id narrows them to that store. */
	private JsonObject cityStores(JsonObject p) {
		JsonArray cities = new JsonArray();
		for (JsonElement s : service.getAsJsonArray("stores")) {
			JsonObject dept = s.getAsJsonObject();
			if (!str(dept, "carrierId").equals(str(p, "carrierId"))
					|| !str(p, "carrierDeptId").isEmpty() && store(str(p, "carrierDeptId")) != null && !str(dept, "carrierDeptId").equals(str(p, "carrierDeptId"))) {
				continue;
			}
			JsonObject city = null;
			for (JsonElement c : cities) {
				if (str(c.getAsJsonObject(), "cityId").equals(str(dept, "cityId"))) {
					city = c.getAsJsonObject();
				}
			}
			if (city == null) {
				city = prop("cityId", str(dept, "cityId"));
				city.addProperty("cityName", str(dept, "cityName"));
				city.add("storeList", new JsonArray());
				cities.add(city);
			}
			JsonObject item = prop("carrierId", str(dept, "carrierId"));
			item.addProperty("carrierDeptId", str(dept, "carrierDeptId"));
			item.addProperty("carrierDeptName", str(dept, "carrierDeptName"));
			city.getAsJsonArray("storeList").add(item);
		}
		return ok(list("cityList", cities));
	}

	/** News of a type, newest first, narrowed by brand and store where both the request and the item name one. */
	private JsonObject infoList(JsonObject p) {
		List<JsonObject> infos = new ArrayList<JsonObject>();
		for (JsonElement n : store.data.getAsJsonArray("news")) {
			JsonObject info = n.getAsJsonObject();
			if (str(info, "infoTypeId").equals(str(p, "infoTypeId")) && matches(info, p, "brandId") && matches(info, p, "carrierDeptId")) {
				infos.add(info);
			}
		}
		infos.sort((a, b) -> str(b, "publishTime").compareTo(str(a, "publishTime")));
		JsonArray all = new JsonArray();
		infos.forEach(all::add);
		return page(all, p, "dataList");
	}

	private static boolean matches(JsonObject item, JsonObject p, String key) {
		return str(p, key).isEmpty() || str(item, key).isEmpty() || str(item, key).equals(str(p, key));
	}

	private JsonObject departmentDetail(JsonObject p) {
		JsonObject dept = store(str(p, "deptId"));
		if (dept == null) {
			return error(3, "门店不存在");
		}
		JsonObject detail = dept.deepCopy();
		detail.remove("staff");
		detail.addProperty("deptId", str(dept, "carrierDeptId"));
		detail.addProperty("deptName", str(dept, "carrierDeptName"));
		try {
			double km = meters(Double.parseDouble(str(p, "latitude")), Double.parseDouble(str(p, "longitude")),
					Double.parseDouble(str(dept, "latitude")), Double.parseDouble(str(dept, "longitude"))) / 1000;
			detail.addProperty("distance", String.format(Locale.US, "%.1f公里", km));
		} catch (NumberFormatException e) {
			detail.addProperty("distance", "");
		}
		return ok(detail);
	}

	/** The car's plan: days and kilometres to the next service, what the last one did and what the next will do. */
	private JsonObject maintenance(JsonObject car) {
		JsonObject detail = prop("lpno", str(car, "lpno"));
		detail.addProperty("currentMiles", str(car, "currentMiles"));
		JsonArray plans = new JsonArray();
		JsonObject m = car.getAsJsonObject("maintenance");
		if (m != null) {
			int interval = m.get("intervalKm").getAsInt(), done = m.get("lastKm").getAsInt() / interval;
			JsonArray packages = service.getAsJsonArray("maintenancePackages");
			JsonObject plan = prop("vendorName", str(car, "authName"));
			plan.addProperty("maintainDaysLeft", String.valueOf(m.get("intervalDays").getAsInt() - m.get("lastDaysAgo").getAsInt()));
			plan.addProperty("maintainMilesLeft", String.valueOf(m.get("lastKm").getAsInt() + interval - car.get("currentMiles").getAsInt()));
			plan.add("lastMaintainItem", prop("packageDetail", packages.get((done + packages.size() - 1) % packages.size())));
			plan.add("maintainItem", prop("packageDetail", packages.get(done % packages.size())));
			plans.add(plan);
		}
		detail.add("vehicleList", plans);
		return ok(detail);
	}

	private JsonObject book(JsonObject car, JsonObject p) {
		JsonObject dept = store(str(p, "carrierDeptId"));
		Date time = parse(str(p, "bookTime").replaceAll("\\s+", " "), "yyyy-MM-dd HH:mm");
		if (dept == null) {
			return error(3, "请选择预约门店");
		}
		if (time == null || time.before(new Date())) {
			return error(4, "预约时间须晚于当前时间");
		}
		JsonObject booking = prop("authName", str(dept, "carrierDeptName"));
		booking.addProperty("bookDate", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
		booking.addProperty("bookType", str(p, "bookType"));
		booking.addProperty("logoPath", str(dept, "picUrl"));
		booking.addProperty("serviceTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(time));
		booking.addProperty("status", "0");
		records(car, "bookings").add(booking);
		return ok(null);
	}

	private JsonObject complain(JsonObject car, JsonObject p) {
		if (str(p, "content").trim().isEmpty()) {
			return error(5, "投诉内容不能为空");
		}
		JsonObject complaint = new JsonObject();
		for (String key : new String[] { "complainTime", "complainType", "complainTarget", "content" }) {
			complaint.addProperty(key, str(p, key));
		}
		records(car, "complaints").add(complaint);
		return ok(null);
	}

	private JsonObject addBusiness(JsonObject car, JsonObject p) {
		if (parse(str(p, "handleDate"), "yyyy-MM-dd") == null) {
			return error(6, "请选择日期");
		}
		JsonObject record = prop("objId", str(car, "objId"));
		record.addProperty("recId", String.valueOf(++businessIds));
		for (String key : new String[] { "handleDate", "topic", "content", "type", "storeId", "cost", "orderId", "address", "longitude", "latitude" }) {
			record.addProperty(key, str(p, key));
		}
		records(car, "businessHis").add(record);
		return ok(null);
	}

	/** The car's records of the type (all when none is given), between startDate and endDate when given, the
	 * latest day first, with their total cost. */
	private static JsonObject businessList(JsonObject car, JsonObject p) {
		Date from = parse(str(p, "startDate"), "yyyy-MM-dd"), to = parse(str(p, "endDate"), "yyyy-MM-dd");
		List<JsonObject> records = new ArrayList<JsonObject>();
		BigDecimal total = BigDecimal.ZERO;
		for (JsonElement r : newestFirst(car, "businessHis")) {
			JsonObject record = r.getAsJsonObject();
			Date day = parse(str(record, "handleDate"), "yyyy-MM-dd");
			if ((str(p, "type").isEmpty() || str(p, "type").equals(str(record, "type"))) && (from == null || !day.before(from))
					&& (to == null || !day.after(to))) {
				records.add(record);
				try {
					total = total.add(new BigDecimal(str(record, "cost")));
				} catch (NumberFormatException e) {
					// a record whose cost is a note adds nothing
				}
			}
		}
		records.sort((a, b) -> parse(str(b, "handleDate"), "yyyy-MM-dd").compareTo(parse(str(a, "handleDate"), "yyyy-MM-dd")));
		JsonArray sorted = new JsonArray();
		records.forEach(sorted::add);
		JsonObject reply = page(sorted, p, "vehicleBusinessHisList");
		reply.getAsJsonObject("detail").addProperty("totalCost", total.stripTrailingZeros().toPlainString());
		return reply;
	}

	private static JsonObject deleteBusiness(JsonObject user, String recId) {
		for (JsonElement c : user.getAsJsonArray("cars")) {
			JsonArray records = records(c.getAsJsonObject(), "businessHis");
			for (int i = 0; i < records.size(); i++) {
				if (str(records.get(i).getAsJsonObject(), "recId").equals(recId)) {
					records.remove(i);
					return ok(null);
				}
			}
		}
		return error(7, "记录不存在");
	}

	/** A page of items (pageNo from 0, onePageNum a page) under the key, with pageNo and pages. */
	static JsonObject page(JsonArray all, JsonObject p, String key) {
		int size = p.get("onePageNum").getAsInt(), pageNo = p.get("pageNo").getAsInt();
		JsonArray shown = new JsonArray();
		for (int i = pageNo * size; i < all.size() && i < (pageNo + 1) * size; i++) {
			shown.add(all.get(i));
		}
		JsonObject reply = ok(list(key, shown));
		reply.addProperty("pageNo", pageNo);
		reply.addProperty("pages", Math.max(1, (all.size() + size - 1) / size));
		reply.addProperty("totalRecordNum", all.size());
		return reply;
	}

	private static JsonArray records(JsonObject car, String key) {
		if (!car.has(key)) {
			car.add(key, new JsonArray());
		}
		return car.getAsJsonArray(key);
	}

	private static JsonArray newestFirst(JsonObject car, String key) {
		JsonArray newest = new JsonArray();
		JsonArray all = records(car, key);
		for (int i = all.size() - 1; i >= 0; i--) {
			newest.add(all.get(i));
		}
		return newest;
	}

	private JsonObject store(String carrierDeptId) {
		for (JsonElement s : service.getAsJsonArray("stores")) {
			if (str(s.getAsJsonObject(), "carrierDeptId").equals(carrierDeptId)) {
				return s.getAsJsonObject();
			}
		}
		return null;
	}

	private static Date parse(String text, String format) {
		try {
			SimpleDateFormat f = new SimpleDateFormat(format, Locale.CHINA);
			f.setLenient(false);
			return f.parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	/** Great-circle distance in metres. */
	static double meters(double lat1, double lon1, double lat2, double lon2) {
		return 1000 * RescueCommands.km(lat1, lon1, lat2, lon2);
	}
}
