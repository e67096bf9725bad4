/*
 * Holds one vehicle's query inputs as strings: plate, VIN, engine number, and city name and id.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class PeccOperRecordBean extends OFBaseBean{

	public Detail detail;
	
	public static class Detail{
		public String lpno;					//车牌号
		public String vin;					//车架号
		public String engineNumber;			//车辆发动机号
		public String cityName;				//查询城市
		public String cityId;
		
	}

}
