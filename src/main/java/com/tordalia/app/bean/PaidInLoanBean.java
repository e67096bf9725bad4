/*
 * Holds a loan purchase breakdown: shared fees at the top of Detail, plus two repayment plans in
 * nested classes, each with its own months, principal and total interest. Every amount is a
 * String.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

/**
 * 
 * @Description: 按揭
 */
public class PaidInLoanBean extends OFBaseBean {

	public Detail detail;

	public static class Detail {
		public String commerInsurance;
		public String equaAllCost;
		public String compulInsurance;
		/**
		 * This plan carries one costPerMonth value, while DecreaseInstalment carries
		 * firstMonthCost and decCostPerMonth instead.
		 */
		public EqualInstalment equalInstalment; // 等额本息
		public DecreaseInstalment decreaseInstalment; // 等额本金
		public String lpnoFee;
		public String firstCost; // 首付款最小值
		public String purchaseTax;
	}
	
	public static class EqualInstalment {
		public String costPerMonth;
		public String loanAndInterest;
		public String loanCost;
		public String loanMonths;
		public String allInterest;
	}

	public static class DecreaseInstalment {
		public String loanAndInterest;
		public String loanMonths;
		public String decCostPerMonth;
		public String loanCost;
		public String allInterest;
		public String firstMonthCost;
	}
}
