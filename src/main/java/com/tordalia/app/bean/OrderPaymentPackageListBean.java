/*
 * Describes a payment target with its name, the seller accounts that can receive payment and the
 * packages on offer. Both lists sit under detail, and the code keeps no link between a seller and
 * a package.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

/**
 * 产品包
 */
public class OrderPaymentPackageListBean extends OFBaseBean {

	public Detail detail;

	public static class Detail {
		public String payTarget;
		public String payTargetName;

		public ArrayList<SellerInfo> sellerList;
		public ArrayList<PackageInfo> packageList;
	}

	public static class SellerInfo {
		public String sellerId;
		public String system; // 支付平台 sellerEmail 支付宝账号
	}

	public static class PackageInfo {
		public String packageId;
		public String packageName;
		/**
		 * A String, so parse it before doing arithmetic.
		 */
		public String price;
		public String servicePeriodAmount;
		public String orderContractEndDate; // 订单服务到期时间
	}

}
