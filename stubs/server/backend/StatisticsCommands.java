/* The driving-statistics area of the back-end stand-in, beside Store's day, week and month figures: a month's
 * sharp-driving events counted day by day from the car's trips. */
package backend;

import static backend.Store.error;
import static backend.Store.list;
import static backend.Store.ok;
import static backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class StatisticsCommands implements Commands {
	@Override
	public JsonObject handle(String cmd, JsonObject p, JsonObject user) {
		if (!"vehicleFourEmerSummary".equals(cmd)) {
			return null;
		}
		JsonObject car = Store.car(user, p);
		if (car == null) {
			return error(2, "车辆不存在");
		}
		long[] range = Store.month(str(p, "month"));
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		JsonArray days = new JsonArray();
		for (long d = range[0]; d < range[1] && d <= System.currentTimeMillis(); d += 86400000L) {
			JsonObject counts = Store.behaviorDetail(car, d, d + 86400000L).getAsJsonObject("detail");
			JsonObject day = new JsonObject();
			day.addProperty("day", format.format(new Date(d)));
			day.add("rapidAccNum", counts.get("hAccelerateTimes"));
			day.add("rapidDecNum", counts.get("hDecelerateTimes"));
			day.add("brakeNum", counts.get("hBrakeTimes"));
			day.add("turnNum", counts.get("hSwerveTimes"));
			days.add(day);
		}
		JsonObject detail = list("dayList", days);
		detail.addProperty("vehicleId", str(car, "objId"));
		detail.addProperty("vehiclePlateNo", str(car, "lpno"));
		return ok(detail);
	}
}
