package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class ResuceDynamicInfoBean extends OFBaseBean {

	public Detail detail;

	/**
	 * The rescuer and user coordinates are doubles, while speed and distance are strings.
	 */
	public static class Detail {
		public String rescueVehicleId;// 车辆的ID
		public String rescueStartTime;// 急速开始的时间
		public String speed;// 车辆速度
		public double userLatitude;// 用户纬度
		public String distance;// 距离请求点的距离
		public double resuceLongitude;// 救援车辆当前经度
		public String reachTime;// 预计到达时间
		public double resuceLatitude;// 救援车辆纬度
		/**
		 * The resuce spelling in these names must match the response keys.
		 */
		public String resuceDirection;// 救援车辆方向
		public double userLongitude;// 用户经度
		public String applyTime;// 申请救援时间
		public String note;// 拨打急救时候填写的备注信息

	}
}
