/*
 * Holds a list of order payment records under detail.orderList. OrderPaymentInfo repeats the field
 * names of OrderPaymentBean.Detail but is a separate class, so a field added to one does not
 * appear in the other.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

public class OrderPaymentListBean extends OFBaseBean {

	public Detail detail;

	public static class Detail {
		/**
		 * Nothing here initializes this list, so it stays null unless assigned.
		 */
		public ArrayList<OrderPaymentInfo> orderList; // 订单主要部分
	}

	public static class OrderPaymentInfo {
		public String active;
		public String buyerEmail;
		public String createTime;
		public String fee;
		public String goodsAmount;
		public String goodsNo;
		public String lpno;
		public String orderId;
		public String packageId;
		public String payTarget;
		public String paymentStatus;
		public String paymentSystem;
		public String process;
		public String remark;
		public String sellerEmail;
		public String serviceContractEndDate;
		public String subject;
		public String trade_no;
		public String vehicleId;
	}

}
