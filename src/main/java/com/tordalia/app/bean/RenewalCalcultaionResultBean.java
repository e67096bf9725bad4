/*
 * Holds an insurance calculation split into base, additional and non-compensation groups, plus a
 * compulsory insurance value. Items shown as tables use ArrayMeta; the rest are single strings.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class RenewalCalcultaionResultBean extends OFBaseBean {

	public Detail detail;

	public static class Detail {
		public String compulInsurance;
		public BaseInsurance baseInsurance; // first key value key是项目名称，value是对应值
		public AdditionInsurance additionInsurance; // second key value
		public NonCompensationInsurance nonCompensationInsurance;
	}

	public static class BaseInsurance {
		public ArrayMeta thirdPartyLiability;
		public ArrayMeta driverSeatRisk;
		public ArrayMeta passengerSeatRisk;
		public ArrayMeta bodyScratch;
		/**
		 * vehicleLoss and againstTheft are plain strings, while the other base items are tables.
		 */
		public String vehicleLoss;
		public ArrayMeta riskOfBreakage;
		public String againstTheft;
	}

	/**
	 * meta lists item names and value is a two-dimensional array of returned strings. Each row is
	 * its own array and may differ in length.
	 */
	public static class ArrayMeta {
		public String[] meta;// 表格内容项目
		public String[][] value;// 表格内容返回的值
	}

	public static class AdditionInsurance {
		public ArrayMeta bodyScratch;
		public String stopLoss;
		public String wadingLoss;
		public String combustion;
		public ArrayMeta riskOfBreakage;
	}

	public static class NonCompensationInsurance {
		public String thirdPartyLiabilityNonComp;
		public String driverSeatRiskNonComp;
		public String passengerSeatRiskNonComp;
		public String vehicleLossNonComp;
		public String additionInsuranceNonComp;
		public String againstTheftNonComp;
	}

}
