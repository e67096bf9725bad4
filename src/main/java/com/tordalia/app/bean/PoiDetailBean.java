package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

/**
 * 
 * @Description: POI详情
 */
public class PoiDetailBean extends OFBaseBean {

	public Detail detail;

	/**
	 * All fields are strings, including latitude and longitude, which sit far apart in the list.
	 */
	public static class Detail {
		public String displayName; // 名称
		public String longitude; // 经度
		public String cityCode; // 城市编码
		public String address; // 地址
		public String mobilephone; // 手机号码
		public String serviceConsultant;// 服务顾问
		public String serviceTimeEnd;// 工作时间结束
		public String website; // 网址

		public String logo; // Logo
		public String city; // 城市名称
		public String poiImg; // 形象图
		public String detail; // 详情描述
		public String businessArea; // 商圈
		public String licenseNo; // 营业执照注册号
		public String dataFrom; // 数据来源

		public String updateTime; // 更新时间
		public String addressArea; // 区域
		public String latitude; //纬度
		public String createTime; // 创建时间
		public String zipcode; // 邮编
		public String poiId; // 唯一id
		public String fax; // 传真

		public String keywords; // 关键词
		public String telephone; // 电话
		public String legalPerson;// 法人代表
		public String licenseImg;// 营业执照照片
		/**
		 * telephone2 and poiName have no meaning shown here, so treat them only as data.
		 */
		public String telephone2;
		public String poiName;
		public String categoryName;
		public String businessScope;// 经营范围 从轮毂广角查询那来的
		public String serviceTimeStart;// 工作时间开始

		/**
		 * Compare as strings: "1" failed, "2" approved, "3" pending.
		 */
		public String approveStatus; // 认证状态 1：认证失败，2：认证成功，3：待认证
		public String approveTime; // 认证时间
		public String approveDesc; // 认证说明
		public String approveName; // 认证人
		public String categoryId; // 类型
		public String email; // 邮箱

	}

}
