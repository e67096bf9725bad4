/* The back-end stand-in's POI search: the carrier's POI categories, the POIs of a category around a point,
 * nearest first and paged, and one POI's details (poi.json). */
package backend;

import static backend.Store.error;
import static backend.Store.list;
import static backend.Store.ok;
import static backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class PoiCommands implements Commands {
	private final JsonObject poi;

	PoiCommands() throws IOException {
		poi = Store.json("poi.json");
	}

	@Override
	public JsonObject handle(String cmd, JsonObject p, JsonObject user) {
		switch (cmd) {
		case "carrierPoiTypeList":
			JsonArray types = new JsonArray();
			for (JsonElement c : poi.getAsJsonArray("categories")) {
				if (str(c.getAsJsonObject(), "carrierId").equals(str(p, "carrierId"))) {
					types.add(c);
				}
			}
			return ok(list("dataList", types));
		case "cxzPoiSearchDistance":
			return search(p);
		case "cxzPoiDetailDistance":
			for (JsonElement e : poi.getAsJsonArray("pois")) {
				JsonObject found = e.getAsJsonObject();
				if (str(found, "poiId").equals(str(p, "poiId"))) {
					JsonObject detail = found.deepCopy();
					detail.addProperty("poiName", str(found, "name"));
					detail.addProperty("categoryId", str(found, "category"));
					detail.addProperty("latitude", str(found, "latitude"));
					detail.addProperty("longitude", str(found, "longitude"));
					detail.addProperty("poiImg", "");
					detail.addProperty("logo", "");
					return ok(detail);
				}
			}
			return error(1, "该地点不存在");
		}
		return null;
	}

	/** The POIs of the category within distance metres of the point, nearest first, a page of pageSize from page 0. */
	private JsonObject search(JsonObject p) {
		double lat = Double.parseDouble(str(p, "latitude")), lon = Double.parseDouble(str(p, "longitude"));
		List<JsonObject> near = new ArrayList<JsonObject>();
		for (JsonElement e : poi.getAsJsonArray("pois")) {
			JsonObject found = e.getAsJsonObject().deepCopy();
			long meters = Math.round(ServiceCommands.meters(lat, lon, found.get("latitude").getAsDouble(), found.get("longitude").getAsDouble()));
			if (str(found, "category").equals(str(p, "category")) && meters <= p.get("distance").getAsInt()) {
				found.addProperty("distance", String.valueOf(meters));
				found.addProperty("logoPic", "");
				near.add(found);
			}
		}
		near.sort((a, b) -> Long.compare(a.get("distance").getAsLong(), b.get("distance").getAsLong()));
		int size = p.get("pageSize").getAsInt(), pages = (near.size() + size - 1) / size;
		int pageNo = Math.max(0, Math.min(p.get("pageNo").getAsInt(), pages - 1));
		JsonArray shown = new JsonArray();
		for (int i = pageNo * size; i < near.size() && i < (pageNo + 1) * size; i++) {
			shown.add(near.get(i));
		}
		JsonObject reply = ok(list("POIArray", shown));
		reply.addProperty("pageNo", pageNo);
		reply.addProperty("pages", pages);
		return reply;
	}
}
