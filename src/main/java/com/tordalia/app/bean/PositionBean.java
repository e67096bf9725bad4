/*
 * Holds one position as latitude and longitude strings under detail.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class PositionBean extends OFBaseBean {
	public Detail detail;
	public static class Detail{
		public String latitude;// 纬度
		public String longitude;// 经度
		
	}
}
