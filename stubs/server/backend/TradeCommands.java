/* The back-end stand-in's car trade area: the brands' dealer stores and test-drive bookings, the cost of buying a
 * car in cash or on a loan, second-hand listings (trade.json, and the ones users post) with their dealers, and
 * rental cars by city. Series, brands and levels come from the catalogue (catalogue.json). */
package backend;

import static backend.Store.error;
import static backend.Store.list;
import static backend.Store.ok;
import static backend.Store.str;
import static backend.VehicleCommands.find;
import static backend.VehicleCommands.objects;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class TradeCommands implements Commands {
	/** The second-hand list's level buttons by code, as the catalogue names the series' levels. */
	private static final String[] LEVELS = { "", "小型车", "紧凑型车", "中型车", "SUV" };
	/** Down payment shares by the calculator's option code, from 1. */
	private static final double[] DOWN_PAYMENTS = { 0.2, 0.3, 0.4, 0.5, 0.6 };

	private final Store store;
	private final JsonObject catalogue;
	private final JsonObject trade;

	TradeCommands(Store store) throws IOException {
		this.store = store;
		catalogue = Store.json("catalogue.json");
		trade = Store.json("trade.json");
	}

	@Override
	public JsonObject handle(String cmd, JsonObject p, JsonObject user) {
		switch (cmd) {
		case "getCityStore":
			return cityStores(str(p, "productId"));
		case "addBookTestdrive":
			return bookTestDrive(p, user);
		case "paidInFull":
			return paidInFull(p);
		case "paidInLoan":
			return paidInLoan(p);
		case "getSecondhandVehicleList":
			return secondHandList(p);
		case "getSecondhandVehicleInfo":
			JsonObject car = find(objects(trade.getAsJsonArray("secondhand")), "recUid", str(p, "recUid"));
			return car == null ? error(2, "该车辆已下架") : ok(listing(car, true));
		case "serviceDeptDetail":
			JsonObject dept = find(objects(trade.getAsJsonArray("depts")), "deptId", str(p, "deptId"));
			return dept == null ? error(2, "商家不存在") : ok(dept);
		case "saleSecondhandVehicle":
			return sale(p, user);
		case "vehicleRentList":
			return rentList(p);
		case "vehicleRentDetail":
			JsonObject rental = find(objects(trade.getAsJsonArray("rentals")), "recUid", str(p, "recUid"));
			return rental == null ? error(2, "该车辆已下架") : ok(rental(rental, true));
		}
		return null;
	}

	/** The stores that sell the series' brand, city by city. */
	private JsonObject cityStores(String productId) {
		JsonObject brand = brandOf(productId);
		if (brand == null) {
			return error(2, "车系不存在");
		}
		Map<String, JsonObject> cities = new LinkedHashMap<String, JsonObject>();
		for (JsonObject s : objects(trade.getAsJsonArray("stores"))) {
			if (str(s, "brandId").equals(str(brand, "id"))) {
				JsonObject city = cities.get(str(s, "cityId"));
				if (city == null) {
					city = VehicleCommands.entry(s, "cityId", "cityName");
					city.add("storeList", new JsonArray());
					cities.put(str(s, "cityId"), city);
				}
				city.getAsJsonArray("storeList").add(VehicleCommands.entry(s, "storeId", "storeName", "salePhone", "servicePhone", "rescuePhone"));
			}
		}
		JsonArray list = new JsonArray();
		for (JsonObject city : cities.values()) {
			list.add(city);
		}
		return ok(list("cityList", list));
	}

	private JsonObject bookTestDrive(JsonObject p, JsonObject user) {
		if (!str(p, "mobilephone").matches("1\\d{10}")) {
			return error(61, "请填写正确的联系电话");
		}
		JsonObject shop = find(objects(trade.getAsJsonArray("stores")), "storeId", str(p, "storeId"));
		if (shop == null) {
			return error(62, "门店不存在");
		}
		try {
			if (!new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(str(p, "bookTime")).after(new Date())) {
				return error(63, "预约时间已过，请重新选择");
			}
		} catch (ParseException e) {
			return error(63, "请选择预约时间");
		}
		if (!user.has("testDrives")) {
			user.add("testDrives", new JsonArray());
		}
		JsonObject booking = VehicleCommands.entry(p, "storeId", "productId", "userName", "mobilephone", "bookTime");
		booking.addProperty("storeName", str(shop, "storeName"));
		user.getAsJsonArray("testDrives").add(booking);
		return ok(null);
	}

	/** Taxes, plate and insurance of a car bought at the price (yuan), for its number of seats. */
	private static JsonObject fees(double price, int seats) {
		double tax = price / 1.17 * 0.1;
		double compulsory = seats < 6 ? 950 : 1100;
		// third party 200,000 yuan, own damage and theft
		double commercial = (seats < 6 ? 1270 : 1131) + 459 + price * 0.01088 + 120 + price * 0.0049;
		JsonObject d = new JsonObject();
		d.addProperty("purchaseTax", yuan(tax));
		d.addProperty("lpnoFee", "500");
		d.addProperty("compulInsurance", yuan(compulsory));
		d.addProperty("commerInsurance", yuan(commercial));
		d.addProperty("allCost", yuan(price + tax + 500 + compulsory + commercial));
		return d;
	}

	private static JsonObject paidInFull(JsonObject p) {
		try {
			return ok(fees(Double.parseDouble(str(p, "price")), Integer.parseInt(str(p, "seatNum"))));
		} catch (NumberFormatException e) {
			return error(71, "请输入正确的车价");
		}
	}

	/** A loan of the price less the down payment, over whole years at the annual rate (%), paid back both ways. */
	private static JsonObject paidInLoan(JsonObject p) {
		double price, rate;
		int months, share;
		try {
			price = Double.parseDouble(str(p, "price"));
			rate = Double.parseDouble(str(p, "annualRate")) / 100 / 12;
			months = Integer.parseInt(str(p, "loanPeriod")) * 12;
			share = Integer.parseInt(str(p, "downPayment"));
		} catch (NumberFormatException e) {
			return error(71, "请输入正确的车价和利率");
		}
		if (months <= 0 || share < 1 || share > DOWN_PAYMENTS.length || rate <= 0) {
			return error(72, "请选择贷款期限和首付比例");
		}
		JsonObject d = fees(price, Integer.parseInt(str(p, "seatNum")));
		double loan = price * (1 - DOWN_PAYMENTS[share - 1]);
		double first = Double.parseDouble(str(d, "allCost")) - loan;
		double growth = Math.pow(1 + rate, months), perMonth = loan * rate * growth / (growth - 1);
		JsonObject equal = new JsonObject();
		equal.addProperty("loanCost", yuan(loan));
		equal.addProperty("loanMonths", String.valueOf(months));
		equal.addProperty("costPerMonth", yuan(perMonth));
		equal.addProperty("allInterest", yuan(perMonth * months - loan));
		equal.addProperty("loanAndInterest", yuan(perMonth * months));
		double interest = loan * rate * (months + 1) / 2;
		JsonObject decrease = new JsonObject();
		decrease.addProperty("loanCost", yuan(loan));
		decrease.addProperty("loanMonths", String.valueOf(months));
		decrease.addProperty("firstMonthCost", yuan(loan / months + loan * rate));
		decrease.addProperty("decCostPerMonth", yuan(loan / months * rate));
		decrease.addProperty("allInterest", yuan(interest));
		decrease.addProperty("loanAndInterest", yuan(loan + interest));
		d.addProperty("firstCost", yuan(first));
		d.addProperty("equaAllCost", yuan(first + perMonth * months));
		d.add("equalInstalment", equal);
		d.add("decreaseInstalment", decrease);
		return ok(d);
	}

	/**
	 * The listings of the city that match the filters, newest first, a page at a time. The list screen sends its
	 * brand button's code as ageRange and its level button's code as brandId; prices are in units of 10,000 yuan.
	 */
	private JsonObject secondHandList(JsonObject p) {
		String brand = str(p, "ageRange"), level = str(p, "brandId");
		String[] range = str(p, "priceRange").split("-", -1);
		List<JsonObject> matches = new ArrayList<JsonObject>();
		for (JsonObject car : objects(trade.getAsJsonArray("secondhand"))) {
			JsonObject series = series(str(car, "productId"));
			double price = Double.parseDouble(str(car, "price"));
			if ((str(p, "cityId").isEmpty() || str(car, "cityId").equals(str(p, "cityId")))
					&& (brand.isEmpty() || str(brandOf(str(car, "productId")), "id").equals(brand))
					&& (level.isEmpty() || LEVELS[Integer.parseInt(level)].equals(str(series, "level")))
					&& (range[0].isEmpty() || price >= Double.parseDouble(range[0]))
					&& (range.length < 2 || range[1].isEmpty() || price < Double.parseDouble(range[1]))) {
				matches.add(car);
			}
		}
		matches.sort(Comparator.comparing((JsonObject car) -> str(car, "publishTime")).reversed());
		JsonArray cars = new JsonArray();
		for (JsonObject car : matches) {
			cars.add(listing(car, false));
		}
		return page(cars, "vehicleList", p);
	}

	/** A listing as the list reads it (its first photo), or as the detail reads it (all its photos). */
	private JsonObject listing(JsonObject car, boolean detail) {
		JsonObject item = car.deepCopy();
		item.remove("photos");
		JsonObject brand = brandOf(str(car, "productId"));
		item.addProperty("productName", str(brand, "name") + " " + str(series(str(car, "productId")), "name"));
		photos(item, car, "secondhand", detail);
		return item;
	}

	private JsonObject rental(JsonObject car, boolean detail) {
		JsonObject item = car.deepCopy();
		item.remove("photos");
		photos(item, car, "rent", detail);
		return item;
	}

	/** The photos as picUrl: the first one's address in a list, all of them in a detail. */
	private void photos(JsonObject item, JsonObject car, String kind, boolean detail) {
		JsonArray urls = new JsonArray();
		if (car.has("photoUrl")) {
			urls.add(str(car, "photoUrl"));
			item.remove("photoUrl");
		}
		for (int i = 1; i <= car.get("photos").getAsInt(); i++) {
			urls.add(store.baseUrl + "/files/" + kind + str(car, "recUid") + "_" + i + ".jpg");
		}
		if (detail) {
			item.add("picUrl", urls);
		} else {
			item.addProperty("picUrl", urls.size() > 0 ? urls.get(0).getAsString() : "");
		}
	}

	/** A listing of the user's car with its photo, shown in the user's city from now on. */
	private JsonObject sale(JsonObject p, JsonObject user) {
		JsonObject series = series(str(p, "productId"));
		if (series == null) {
			return error(81, "请选择品牌和车系");
		}
		if (!str(p, "mobile").matches("1\\d{10}")) {
			return error(82, "请填写正确的联系电话");
		}
		byte[] photo;
		try {
			photo = Base64.getMimeDecoder().decode(str(p, "fileContent"));
			Double.parseDouble(str(p, "price"));
			Double.parseDouble(str(p, "distanceRun"));
		} catch (IllegalArgumentException e) {
			return error(83, "请填写正确的售价、里程和照片");
		}
		if (photo.length == 0) {
			return error(83, "请填写正确的售价、里程和照片");
		}
		JsonObject owned = Store.car(user, p);
		String recUid = "sh" + (trade.getAsJsonArray("secondhand").size() + 1);
		String registered = str(p, "registrationTime");
		JsonObject car = VehicleCommands.entry(p, "productId", "price", "distanceRun", "displacement", "transmissionType", "mobile:mobilephone",
				"userName:contactName", "registrationTime:licenseDate");
		car.addProperty("recUid", recUid);
		car.addProperty("age", registered.length() < 4 ? "" : String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(registered.substring(0, 4))));
		car.addProperty("color", owned == null ? "" : str(owned, "color"));
		car.addProperty("cityId", str(user.getAsJsonObject("profile"), "cityId"));
		car.addProperty("cityName", str(user.getAsJsonObject("profile"), "cityName"));
		car.addProperty("userId", str(user, "userId"));
		car.addProperty("source", "2");
		car.addProperty("publishTime", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
		car.addProperty("photoUrl", store.saveFile(recUid + ".jpg", photo));
		car.addProperty("photos", 0);
		trade.getAsJsonArray("secondhand").add(car);
		return ok(null);
	}

	private JsonObject rentList(JsonObject p) {
		JsonArray cars = new JsonArray();
		for (JsonObject car : objects(trade.getAsJsonArray("rentals"))) {
			if (str(car, "cityId").equals(str(p, "cityId"))) {
				cars.add(rental(car, false));
			}
		}
		return page(cars, "vehicleList", p);
	}

	private static JsonObject page(JsonArray all, String key, JsonObject p) {
		int size = p.get("onePageNum").getAsInt(), pageNo = p.get("pageNo").getAsInt();
		JsonArray page = new JsonArray();
		for (int i = pageNo * size; i < Math.min(all.size(), (pageNo + 1) * size); i++) {
			page.add(all.get(i));
		}
		JsonObject reply = ok(list(key, page));
		reply.addProperty("pageNo", pageNo);
		reply.addProperty("pages", Math.max(1, (all.size() + size - 1) / size));
		return reply;
	}

	private JsonObject series(String productId) {
		JsonObject brand = brandOf(productId);
		return brand == null ? null : find(objects(brand.getAsJsonArray("series")), "id", productId);
	}

	private JsonObject brandOf(String productId) {
		for (JsonObject brand : objects(catalogue.getAsJsonArray("brands"))) {
			if (find(objects(brand.getAsJsonArray("series")), "id", productId) != null) {
				return brand;
			}
		}
		return null;
	}

	private static String yuan(double v) {
		return String.valueOf(Math.round(v));
	}
}
