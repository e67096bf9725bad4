/*
 * Holds a registration result: ids, a tip message, and a nested Register record with owner, brand,
 * product, engine and plate details as strings.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class RegisterBean extends OFBaseBean {

	public Detail detail;

	public static class Detail {
		public Register register;
		public String objId;
		public String userId;
		public String tip;
	}

	/**
	 * distanceRun and displacement are strings, so numeric use needs parsing first.
	 */
	public static class Register {
		public String ownerName;
		public String brandId;
		public String engineNumber;
		public String displacement;
		public String transmissionType;
		public String ownerTelephone;
		public String productId;
		public String productName;
		public String brandName;
		public String vehicleColor;
		public String licensePlateNo;
		public String distanceRun;
		public String idName;
		public String vin;
		public String fuelType;
	}

}
