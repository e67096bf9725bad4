/*
 * Holds one order payment record as string fields nested under detail. There is no logic here, so
 * readers must null-check detail and each field, and parse amounts, dates and status codes
 * themselves.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class OrderPaymentBean extends OFBaseBean {

	/**
	 * Null until assigned. Every value inside Detail is a String, including fee, goodsAmount and
	 * createTime.
	 */
	public Detail detail;

	public static class Detail {
		public String orderId;
		public String payTarget; // 支付记录ID
		public String sellerEmail;
		public String trade_no; // 如果支付宝，传null
		public String paymentStatus;// 1 提交到支付宝 2 创建 3 成功 4 退款 5 废弃
		public String goodsNo;
		public String buyerEmail;
		public String fee;
		public String subject;
		public String goodsAmount;
		public String createTime;
		public String paymentSystem;
		public String lpno;// 本人车牌号， 可能存在多个先显示单一车牌
		public String serviceContractEndDate;
		public String packageId;
		public String remark; // 备注  ?
		public String process; //处理提示 
		public String vehicleId; // [车辆]ID
		public String active;
	}

}
