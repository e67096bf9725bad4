/* Service packages and their orders: the package catalogue comes from payment.json; a user's orders are kept
 * under the user ("orders"). An order's paymentStatus is the outcome the app last reported with
 * appUpdateOrderPayment (1 paid, 2 failed, 3 cancelled), empty while there is none; a paid order stays paid
 * and extends its car's service contract by the package's months. */
package backend;

import static backend.Store.car;
import static backend.Store.error;
import static backend.Store.list;
import static backend.Store.ok;
import static backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class PaymentCommands implements Commands {
	private final JsonObject catalogue;
	private int orders;

	PaymentCommands(Store store) {
		try {
			catalogue = Store.json("payment.json");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public JsonObject handle(String cmd, JsonObject p, JsonObject user) {
		switch (cmd) {
		case "getOrderPaymentPackageList":
			return packageList(car(user, p));
		case "startOrderPayment":
			return startOrder(user, p);
		case "appSubmitOrderPayment":
			return submitOrder(order(user, p), str(p, "paymentSystem"));
		case "appUpdateOrderPayment":
			return updateOrder(user, order(user, p), str(p, "payment"));
		case "getOrderPaymentList":
			return orderList(user, p);
		case "getOrderPaymentInfo":
			JsonObject order = order(user, p);
			return order == null ? error(3, "订单不存在") : ok(order);
		}
		return null;
	}

	private JsonObject packageList(JsonObject car) {
		if (car == null) {
			return error(2, "车辆不存在");
		}
		JsonObject detail = catalogue.deepCopy();
		for (JsonElement e : detail.getAsJsonArray("packageList")) {
			JsonObject pkg = e.getAsJsonObject();
			pkg.addProperty("orderContractEndDate", extendedEnd(car, months(pkg, 1)));
		}
		return ok(detail);
	}

	private JsonObject startOrder(JsonObject user, JsonObject p) {
		JsonObject car = car(user, p);
		JsonObject pkg = pkg(str(p, "packageId"));
		if (car == null || pkg == null) {
			return error(2, car == null ? "车辆不存在" : "套餐不存在");
		}
		int amount = Integer.parseInt(str(p, "goodsAmount"));
		Date now = new Date();
		JsonObject order = new JsonObject();
		order.addProperty("orderId", new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(now) + String.format("%04d", ++orders));
		order.addProperty("vehicleId", str(car, "objId"));
		order.addProperty("lpno", str(car, "lpno"));
		order.addProperty("packageId", str(pkg, "packageId"));
		order.addProperty("subject", str(pkg, "packageName"));
		order.addProperty("goodsAmount", String.valueOf(amount));
		order.addProperty("fee", String.valueOf(Integer.parseInt(str(pkg, "price")) * amount));
		order.addProperty("serviceContractEndDate", extendedEnd(car, months(pkg, amount)));
		order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(now));
		order.addProperty("paymentSystem", "");
		order.addProperty("paymentStatus", "");
		if (!user.has("orders")) {
			user.add("orders", new JsonArray());
		}
		user.getAsJsonArray("orders").add(order);
		JsonObject detail = new JsonObject();
		detail.addProperty("orderId", str(order, "orderId"));
		detail.addProperty("fee", str(order, "fee"));
		return ok(detail);
	}

	/** Alipay's order is signed by the app; UnionPay's plugin needs a transaction number from the server. */
	private JsonObject submitOrder(JsonObject order, String system) {
		if (order == null) {
			return error(3, "订单不存在");
		}
		if ("1".equals(str(order, "paymentStatus"))) {
			return error(4, "订单已支付");
		}
		if (!"alipay".equals(system) && !"unipay".equals(system)) {
			return error(5, "不支持的支付方式");
		}
		order.addProperty("paymentSystem", system);
		JsonObject detail = new JsonObject();
		detail.addProperty("unipayTn", "unipay".equals(system) ? "UP" + str(order, "orderId") : "");
		return ok(detail);
	}

	private JsonObject updateOrder(JsonObject user, JsonObject order, String payment) {
		if (order == null) {
			return error(3, "订单不存在");
		}
		// no outcome for an order never handed to a payment system, and a paid order stays paid
		if (str(order, "paymentSystem").isEmpty() || "1".equals(str(order, "paymentStatus"))) {
			return ok(null);
		}
		if (Arrays.asList("1", "2", "3").contains(payment)) {
			order.addProperty("paymentStatus", payment);
		}
		if ("1".equals(payment)) {
			JsonObject car = car(user, order);
			String end = extendedEnd(car, months(pkg(str(order, "packageId")), Integer.parseInt(str(order, "goodsAmount"))));
			if (!"1".equals(str(car, "existsContract")) || "1".equals(str(car, "contractOverdue"))) {
				car.addProperty("contractStartDate", today());
			}
			car.addProperty("contractEndDate", end);
			car.addProperty("existsContract", "1");
			car.addProperty("contractOverdue", "0");
			order.addProperty("serviceContractEndDate", end);
		}
		return ok(null);
	}

	/** The user's orders, newest first, of the vehicle, payment systems and statuses asked for (empty: any). */
	private JsonObject orderList(JsonObject user, JsonObject p) {
		JsonArray found = new JsonArray();
		JsonArray all = user.has("orders") ? user.getAsJsonArray("orders") : new JsonArray();
		for (int i = all.size() - 1; i >= 0; i--) {
			JsonObject order = all.get(i).getAsJsonObject();
			if (matches(p, "vehicleId", order) && matches(p, "paymentSystem", order) && matches(p, "paymentStatus", order)) {
				found.add(order);
			}
		}
		return ok(list("orderList", found));
	}

	private static boolean matches(JsonObject p, String key, JsonObject order) {
		return str(p, key).isEmpty() || Arrays.asList(str(p, key).split(",")).contains(str(order, key));
	}

	private static JsonObject order(JsonObject user, JsonObject p) {
		JsonArray all = user.has("orders") ? user.getAsJsonArray("orders") : new JsonArray();
		for (JsonElement e : all) {
			if (str(e.getAsJsonObject(), "orderId").equals(str(p, "orderId"))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private JsonObject pkg(String packageId) {
		for (JsonElement e : catalogue.getAsJsonArray("packageList")) {
			if (str(e.getAsJsonObject(), "packageId").equals(packageId)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static int months(JsonObject pkg, int amount) {
		return Integer.parseInt(str(pkg, "servicePeriodAmount")) * amount;
	}

	/** The car's contract end once it is extended by months: counted from the later of today and the current end. */
	private static String extendedEnd(JsonObject car, int months) {
		String end = str(car, "contractEndDate");
		return plusMonths(end.compareTo(today()) > 0 ? end : today(), months);
	}

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
	}

	private static String plusMonths(String day, int months) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		Calendar cal = Calendar.getInstance();
		try {
			cal.setTime(format.parse(day));
		} catch (ParseException e) {
			throw new IllegalArgumentException(day, e);
		}
		cal.add(Calendar.MONTH, months);
		return format.format(cal.getTime());
	}
}
