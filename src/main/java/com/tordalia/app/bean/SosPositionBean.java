/*
 * Describes one service outlet under detail: contact people and phones, opening hours, address,
 * parent organization, picture and notes, plus latitude, longitude and distance. Every field is a
 * string, so hours, coordinates, distance and displayOrder must be parsed before any comparing or
 * sorting.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

/**获取最近的服务网点位置
 */
public class SosPositionBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public String contactPerson;
		public String afterSalePhone;
		public String deptId;
		public String deptName;
		public String salePhone;
		public String offdutyTime;
		public String address;
		public String ondutyTime;
		public String picUrl;
		public String contactPersonPhone;
		public String corpId;
		public String displayOrder;
		public String fixphone;
		public String parentName;
		public String latitude;
		public String isauthstore;
		public String cityId;
		public String parentId;
		public String servicePhone;
		public String contactPersonMail;
		public String rescuePhone;
		public String longitude;
		public String deptNote;
		public String routeNote;
		public String distance;
	}
}
