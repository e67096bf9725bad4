package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class RentVehicleInfoBean extends OFBaseBean {

	public Detail detail;

	public static class Detail {
		public String vehicleDesc; //车辆描述
		public String dailyRentPrice; //日租金
		public String monthRentPrice; //月租金
		/**
		 * An array of image URLs, whereas the list bean holds a single picUrl.
		 */
		public String[] picUrl; //照片
		public String transmissionType; //变速箱类型
		public String engineDisplacement; //排量
		public String timeoutPrice; //超时费
		public String driveMode; //驱动方式
		public String mobilephone; //手机号
		public String color; //颜色
		public String cityName; //城市名称
		public String mileoutPrice; //超里程费
		public String deptName; //单位名称
		public String deposit; //押金
	}
}
