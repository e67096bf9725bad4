/*
 * Holds a detail whose productList lists vehicle products, each of which prints as its name.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.List;

public class VehicleProductListBean extends OFBaseBean {

	public VehicleProductList detail;

	public static class VehicleProductList {

		public List<VehicleProduct> productList;
	}

	public static class VehicleProduct {
		public String parentName, galleryCount, name, priceRange, id, level, displacementList, imageUrl;

		/**
		 * Returns null when name was never set.
		 */
		@Override
		public String toString() {
			return name;
		}
	}
}
