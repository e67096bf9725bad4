/*
 * Holds a list of rental vehicle summaries. Each Info gives the recUid and picUrl used to open a
 * detail view or fetch an image, plus price and spec strings.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

public class RentVehicleListBean extends OFBaseBean {

	public Detail detail;

	public static class Detail {
		public ArrayList<Info> vehicleList;// 进入详情页所需的基本信息
	}

	public static class Info {
		public String deptName;// 部门名称
		public String dailyRentPrice;// 日租金
		public String productName;// 车辆型号
		public String engineDisplacement;// 排量
		public String color;// 颜色
		public String recUid;// 唯一ID
		public String picUrl;// 获取图片所需的uuid
	}

}
