/*
 * Reply holding a list of coordinates, with a bounds-checked getter by index.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

public class CoordinateBean extends OFBaseBean {
	public static class Detail {
		public ArrayList<Loc> coordinate;
	}

	public static class Loc {
		public String fromCoordinate;
		public double longitude;
		public double latitude;

		/**
		 * Takes latitude before longitude, the reverse of the order the fields are declared in.
		 */
		public Loc(double latitude, double longitude) {
			super();
			this.longitude = longitude;
			this.latitude = latitude;
		}

		public Loc(double latitude, double longitude, String fromCoordinate) {
			super();
			this.longitude = longitude;
			this.latitude = latitude;
			this.fromCoordinate = fromCoordinate;
		}
	}

	public Detail detail;

	/**
	 * Returns null if detail or its list is null or index is past the end, e.g. size 2 and index
	 * 2; the index must not be negative.
	 */
	public Loc getLoc(int index) {
		if (detail == null || detail.coordinate == null || detail.coordinate.size() <= index)
			return null;
		return detail.coordinate.get(index);
	}
}
