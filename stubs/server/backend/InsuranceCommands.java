/* The insurance and web-module area of the back-end stand-in: the address of each H5 module, the insurers
 * and accessory companies with their pages, a renewal quote priced from the car's price and seats, and the
 * pages themselves (GETs under /html/), among them each car's daily price page. Modules, companies and
 * pages come from insure.json; the cars are data.json's. */
package backend;

import static backend.Store.error;
import static backend.Store.ok;
import static backend.Store.prop;
import static backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Each method gives null for anything it does not know: a GET whose path is neither in
 * insure.json's pages nor /html/vehicleprice, or a command outside its switch.
 */
class InsuranceCommands implements Commands {
	private final Store store;
	/**
	 * The constructor loads insure.json once from Store.json and passes on its IOException, so get
	 * and handle always work from that one copy.
	 */
	private final JsonObject insure;

	InsuranceCommands(Store store) throws IOException {
		this.store = store;
		insure = Store.json("insure.json");
	}

	@Override
	public String get(String path, JsonObject query) {
		// A path listed in pages is served before the vehicle price check. When userId names a
		// user, that user's nickname and a full-width comma go before the page text; an empty or
		// unknown userId leaves the text bare.
		JsonObject page = insure.getAsJsonObject("pages").getAsJsonObject(path);
		if (page != null) {
			JsonObject user = userById(str(query, "userId"));
			String whose = user == null ? "" : str(user.getAsJsonObject("profile"), "nickName") + "，";
			return html(str(page, "title"), whose + str(page, "text"));
		}
		if ("/html/vehicleprice".equals(path)) {
			// Every user's cars are scanned for the objId given as the id query value, and the
			// first match answers. An unmatched id falls through to null.
			for (JsonElement u : store.data.getAsJsonArray("users")) {
				for (JsonElement c : u.getAsJsonObject().getAsJsonArray("cars")) {
					JsonObject car = c.getAsJsonObject();
					if (str(car, "objId").equals(str(query, "id"))) {
						JsonObject assess = car.getAsJsonObject("priceAssess");
						return html(str(car, "lpno") + " 今日车价", str(car, "brandName") + str(car, "productName") + " " + str(car, "styleName")
								+ "：估价" + str(assess, "lastPriceAssess") + "（" + str(assess, "lastPriceAssessTime") + "）" + str(assess, "note"));
					}
				}
			}
		}
		return null;
	}

	@Override
	public JsonObject handle(String cmd, JsonObject p, JsonObject user) {
		switch (cmd) {
		case "getH5ByModuleType":
			// moduleType is looked up in insure.json's modules. A found path is joined to baseUrl
			// and the caller's userId as a query. An unknown type gives error 1.
			JsonElement path = insure.getAsJsonObject("modules").get(str(p, "moduleType"));
			if (path == null) {
				return error(1, "暂未开通该服务");
			}
			return ok(prop("h5Url", store.baseUrl + path.getAsString() + "?userId=" + str(user, "userId")));
		case "insureCorpList":
			// Both insurer commands list the same insurers entries, under different field names.
			return ok(Store.list("corpList", companies("insurers", "name", "insureIcon", "insureUrl")));
		case "appInsuranceCompanyList":
			return ok(Store.list("dataList", companies("insurers", "insuranceName", "insuranceLogo", "insuranceUrl")));
		case "accessoryCorpList":
			return ok(Store.list("corpList", companies("accessories", "name", "icon", "url")));
		case "renewalCalculation":
			return renewal(p);
		}
		return null;
	}

	/**
	 * Copies each entry of the kind array into an object keyed by the caller's names, so one entry
	 * serves lists whose fields are named differently. The entry's page is made absolute with
	 * baseUrl.
	 */
	private JsonArray companies(String kind, String name, String icon, String url) {
		JsonArray list = new JsonArray();
		for (JsonElement e : insure.getAsJsonArray(kind)) {
			JsonObject company = prop(name, str(e.getAsJsonObject(), "name"));
			company.addProperty(icon, str(e.getAsJsonObject(), "icon"));
			company.addProperty(url, store.baseUrl + str(e.getAsJsonObject(), "page"));
			list.add(company);
		}
		return list;
	}

	/** A quote for a car of this price (yuan) and number of seats, from its start date. */
	private JsonObject renewal(JsonObject p) {
		double price;
		int seats;
		try {
			// startDate is parsed only to validate it; its value never enters the quote.
			// Non-lenient parsing rejects a day such as the 30th of February instead of rolling it
			// over.
			price = Double.parseDouble(str(p, "price"));
			seats = Integer.parseInt(str(p, "seatNum"));
			SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
			day.setLenient(false);
			day.parse(str(p, "startDate"));
		} catch (NumberFormatException | ParseException e) {
			return error(1, "请输入正确的车价、座位数和起保日期");
		}
		// A zero or negative price or seat count gets the same error as unparsable input.
		if (price <= 0 || seats <= 0) {
			return error(1, "请输入正确的车价、座位数和起保日期");
		}
		// Up to 5 seats gives 1.0, 6 to 8 gives 1.1, and 9 or more gives 1.2. Only the third-party
		// rows use this factor.
		double seatFactor = seats <= 5 ? 1.0 : seats <= 8 ? 1.1 : 1.2;
		// For a price of 100000: vehicleLoss = round(539 + 1280) = 1819, and againstTheft =
		// round(120 + 490) = 610.
		long vehicleLoss = Math.round(539 + price * 0.0128);
		long againstTheft = Math.round(120 + price * 0.0049);

		JsonObject base = new JsonObject();
		JsonArray thirdParty = new JsonArray(), driver = new JsonArray(), passenger = new JsonArray();
		for (JsonElement row : insure.getAsJsonArray("thirdPartyCover")) {
			thirdParty.add(row(row.getAsJsonArray().get(0).getAsString(), row.getAsJsonArray().get(1).getAsDouble() * seatFactor));
		}
		JsonArray seatCover = insure.getAsJsonArray("seatCover");
		for (int i = 0; i < seatCover.size(); i++) {
			// A row's premium depends on its position, not its label. The driver gets 41 × (i +
			// 1): 41, 82, 123. The passenger gets 26 × (i + 1) × (seats − 1), so 104 for the first
			// row with 5 seats.
			driver.add(row(seatCover.get(i).getAsString(), 10000 * (i + 1) * 0.0041));
			passenger.add(row(seatCover.get(i).getAsString(), 10000 * (i + 1) * 0.0026 * (seats - 1)));
		}
		base.add("thirdPartyLiability", table(thirdParty));
		base.add("driverSeatRisk", table(driver));
		base.add("passengerSeatRisk", table(passenger));
		base.addProperty("vehicleLoss", String.valueOf(vehicleLoss));
		base.addProperty("againstTheft", String.valueOf(againstTheft));

		JsonObject addition = new JsonObject();
		JsonArray glass = new JsonArray(), scratch = new JsonArray();
		glass.add(row("国产玻璃", price * 0.0019));
		glass.add(row("进口玻璃", price * 0.0031));
		for (JsonElement row : insure.getAsJsonArray("bodyScratchCover")) {
			// Scratch premiums are 1.5 times the listed amount once the price exceeds 300000.
			scratch.add(row(row.getAsJsonArray().get(0).getAsString(), row.getAsJsonArray().get(1).getAsDouble() * (price > 300000 ? 1.5 : 1)));
		}
		addition.add("riskOfBreakage", table(glass));
		addition.add("bodyScratch", table(scratch));
		// For a price of 100000, combustion is 150. Wading loss is 5% of vehicleLoss: 1819 × 0.05
		// = 90.95, which rounds to 91.
		addition.addProperty("combustion", String.valueOf(Math.round(price * 0.0015)));
		addition.addProperty("wadingLoss", String.valueOf(Math.round(vehicleLoss * 0.05)));
		// stopLoss and most non-compensation entries are fixed rates kept as strings. The
		// vehicleLoss and againstTheft ones are amounts: 1819 × 0.15 gives 273, and 610 × 0.2
		// gives 122.
		addition.addProperty("stopLoss", "0.1");

		JsonObject nonComp = new JsonObject();
		nonComp.addProperty("thirdPartyLiabilityNonComp", "0.15");
		nonComp.addProperty("driverSeatRiskNonComp", "0.15");
		nonComp.addProperty("passengerSeatRiskNonComp", "0.15");
		nonComp.addProperty("vehicleLossNonComp", String.valueOf(Math.round(vehicleLoss * 0.15)));
		nonComp.addProperty("additionInsuranceNonComp", "0.15");
		nonComp.addProperty("againstTheftNonComp", String.valueOf(Math.round(againstTheft * 0.2)));

		// The compulsory premium is 950 below 6 seats and 1100 from 6 up.
		JsonObject quote = prop("compulInsurance", seats < 6 ? "950" : "1100");
		quote.add("baseInsurance", base);
		quote.add("additionInsurance", addition);
		quote.add("nonCompensationInsurance", nonComp);
		return ok(quote);
	}

	/**
	 * The premium is rounded half-up to a whole number with Math.round and sent as a string.
	 */
	private static JsonArray row(String cover, double premium) {
		JsonArray row = new JsonArray();
		row.add(cover);
		row.add(String.valueOf(Math.round(premium)));
		return row;
	}

	/**
	 * The two header names in meta label the two columns of every row in value.
	 */
	private static JsonObject table(JsonArray rows) {
		JsonArray meta = new JsonArray();
		meta.add("保额");
		meta.add("保费");
		JsonObject table = prop("meta", meta);
		table.add("value", rows);
		return table;
	}

	/**
	 * An empty userId matches no one, even a user whose userId is also empty. Otherwise the first
	 * user with that id is returned.
	 */
	private JsonObject userById(String userId) {
		for (JsonElement u : store.data.getAsJsonArray("users")) {
			if (!userId.isEmpty() && str(u.getAsJsonObject(), "userId").equals(userId)) {
				return u.getAsJsonObject();
			}
		}
		return null;
	}

	/**
	 * The title is used twice, as the document title and as the h1 heading.
	 */
	static String html(String title, String text) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text
				+ "</p></body></html>";
	}
}
