/*
 * Builds one map polyline, 14 wide, from points that each carry a sample value, and colours it by
 * the average of those samples. loadColors must run before applyColor, which sorts the average
 * into steps of 20.
 */
package com.tordalia.app.ui.base;

import android.content.res.Resources;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.tordalia.app.R;

import java.util.ArrayList;
import java.util.List;

class RouteLine {
	private List<Double> samples = new ArrayList<Double>();
	PolylineOptions polyline = new PolylineOptions();

	private static int[] routeColors;

	RouteLine() {
		polyline.width(14);
	}

	static void loadColors(Resources resources) {
		routeColors = new int[4];
		routeColors[0] = resources.getColor(R.color.route_green);
		routeColors[1] = resources.getColor(R.color.route_lightgreen);
		routeColors[2] = resources.getColor(R.color.route_yellow);
		routeColors[3] = resources.getColor(R.color.route_red);
	}

	public void applyColor() {
		double sum = 0;
		for (double sample : samples) {
			sum += sample;
		}
		sum /= samples.size();
		// For example, an average of 45 gives index 2 (yellow), and 60 or more is clamped to index
		// 3 (red); with no samples the average is NaN, which casts to 0 (green).
		int colorIndex = Math.min((int) (sum / 20), routeColors.length - 1);
		polyline.color(routeColors[colorIndex]);
	}

	public void addPoint(LatLng point, double sample) {
		polyline.add(point);
		samples.add(sample);
	}
}
