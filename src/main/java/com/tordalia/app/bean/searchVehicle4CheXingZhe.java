/*
 * Holds search results under detail.objList; each result keeps ids, mobile, names, plate, status,
 * direction, position, speed and picture, and prints as its plate.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.List;

public class searchVehicle4CheXingZhe extends OFBaseBean {

	public Detail detail;

	public static class Detail {
		public List<SearchRes> objList;

	}

	public static class SearchRes {

		public String serviceTypeId, userId, mobile;

		public String idName;
		
		public String userName;// 人名
		public String lpno;// 车牌
		public String objId;
		/**
		 * The numeric fields default to 0 when unset, while the String fields default to null.
		 */
		public int onlineStatus;
		public int direction;
		public double longitude;
		public double latitude;
		public float speed;
		public String picture;

		/**
		 * Returns lpno, so it is null when no plate was set.
		 */
		@Override
		public String toString() {
			return lpno;
		}
	}

}
