package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

public class SecondHandCarBean extends OFBaseBean {

	public Detail detail;

	/**
	 * This is the detail of one car, and vehicleList in the same object holds the related
	 * listings.
	 */
	public static class Detail {
		public String age; //1:9  //车龄
		public String cityName; //城市名
		public String innerColor; //内饰颜色
		/**
		 * Price is in units of ten thousand yuan, so "8.5" means 85,000.
		 */
		public String price; //含税价格，单位万元
		/**
		 * Mileage is in units of ten thousand km, so "3" means 30,000 km.
		 */
		public String distanceRun; //表显里程,单位为万公里
		public String transmissionType; //变速箱类型 1手动， 2自动
		public String recUid; //车辆唯一ID
		public String producingDate; //生产日期
		public String marketPrice; //市场零售参考价
		public String mobilephone; //手机号码
		public String vehicleDesc; //车辆描述
		public String displacement; //排量：
		public String deptId; //车店存储部门ID
		/**
		 * An array of URLs, whereas a list item instead carries picUrl plus picUrl1 to picUrl3.
		 */
		public String[] picUrl; //车辆图片URL
		/**
		 * "1" means the car comes from a partner, "2" from a company registration.
		 */
		public String source;  //车辆来源: 1车源来自合作伙伴；2车源来自企业登记
		public String producingArea; //生产地
		public String licenseDate; //上牌日期
		public String publishTime; // 发布时间，没有的话取上传时间
		public String color; //颜色
		public String driveType; //驱动类型：
		public String fuelType; //燃油类型：
		public ArrayList<SecondHandCar> vehicleList;
		public String productName; //产品名称
	}
	
	/**
	 * One listing row; its units match the detail fields, but its comments here omit them.
	 */
	public static class SecondHandCar{
		public  String age; //车龄
		public  String cityName; //城市名
		public  String innerColor; //内饰颜色
		public  String price; //  含税价格
		public  String distanceRun; //  表显里程
		public  String transmissionType; //  变速箱类型
		public  String recUid; //  车辆唯一ID
		public  String producingDate; //  生产日期
		public  String marketPrice; //  市场零售参考价
		public  String mobilephone; //  手机号码
		public  String displacement; //  排量：
		public  String picUrl; //  车辆图片URL
		public  String producingArea; //  生产地
		public  String licenseDate; //  上牌日期
		public  String color; //  颜色
		public  String driveType; //  驱动类型：
		public  String fuelType; //  燃油类型：
		public  String productName; //  产品名称
		public  String publishTime; //  发布时间，没有的话取上传时间
		/**
		 * Extra image slots that may be null; check each one before use.
		 */
		public  String picUrl1; 
		public  String picUrl2;
		public  String picUrl3; 
	}
}
