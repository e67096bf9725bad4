package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

/**
 * 
 * @Description: 一次性 全款
 * 
 */
public class PaidInFullBean extends OFBaseBean {

	public Detail detail;

	/**
	 * Every cost is a string, so the parts must be parsed before they can be summed.
	 */
	public static class Detail {
		// 使用费用
		public String allCost;
		// 车船税
		public String compulInsurance;
		// 购置税
		public String purchaseTax;
		// 车险一年保费
		public String commerInsurance;
		// 开户上牌服务费
		public String lpnoFee;
	}

}
