/*
 * Holds a detail whose styleList lists vehicle styles, each of which prints as its styleName.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.List;

public class VehicleStyleListBean extends OFBaseBean {

	public VehicleStyleList detail;

	public static class VehicleStyleList {

		public List<VehicleStyle> styleList;
	}

	public static class VehicleStyle {

		public String styleId, styleName, displacement, transmissionType;

		/**
		 * Returns null when styleName was never set.
		 */
		@Override
		public String toString() {
			return styleName;
		}
	}
}
