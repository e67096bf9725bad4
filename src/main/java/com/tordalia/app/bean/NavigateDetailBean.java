package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class NavigateDetailBean extends OFBaseBean {
	public NavigateFromToBean detail;

	public class NavigateFromToBean {
		/**
		 * Coordinates arrive as strings; parse to numbers before use.
		 */
		public String fromLat;// 发起者纬度
		public String fromLon; // 发起者经度
		public String toLat;// 接收者纬度
		public String toLon; // 接收者经度
		public String address;// 接收着返回的地址
		public String status;// 是否还在接收纬度， 0：停止返回 1：返回
	}

}
