/*
 * Reply with two scope flags, sent as strings, for the sales and activity modules.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class CmsDeptScopeBean extends OFBaseBean {
	public static class Detail {
		public String carsOnsaleScope;// CARSONSALESCOPE 车辆销售模块作用域(0全局,1同品牌)
		public String activityScope;// ACTIVITYSCOPE 活动资讯模块作用域(0全局,1同品牌)
	}
	public Detail detail;
}
