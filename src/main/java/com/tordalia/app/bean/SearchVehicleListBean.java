/*
 * Holds vehicle search results under detail.objList. Each SearchRes mixes string fields with
 * primitive numbers for speed, direction, coordinates and status flags.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.List;

public class SearchVehicleListBean extends OFBaseBean {

	public Detail detail;

	public static class Detail {
		public List<SearchRes> objList;
	}

	public static class SearchRes {
		public String depId;
		public String depName;
		public String corpName;
		public String driverName;
		public String driverTelephone;
		public String lpno;
		public String idName;
		public String productName;
		public String displacement;
		public String color;
		/**
		 * speed, hasAlarmMsg, direction, latitude, longitude, onlineStatus and objType are
		 * primitives. Unassigned ones read as 0 rather than null, so a missing value looks the
		 * same as a real zero.
		 */
		public float speed;
		public String picture;
		public String offlineTime;
		public String isOwner;
		public String curUser;
		public String hasExtStatus;
		public String userName;
		public int hasAlarmMsg;
		public int direction;
		public double latitude;
		public double longitude;
		public int onlineStatus;
		public int objType;
		public String objId;
		public String serviceTypeId;
		public String driverId;
		public String serviceType;
		public String serviceTypeDesc;
		public String province;
		public String city;
		
	}

}
