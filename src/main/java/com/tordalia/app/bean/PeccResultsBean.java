/*
 * Marked deprecated. It keeps its ticket list directly on the bean rather than under a detail
 * field.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

@Deprecated
public class PeccResultsBean extends OFBaseBean{

	public ArrayList<TicketsBean> tickets;
	public static class TicketsBean{
		public String apiId;			//查询API对应的ID
		public String code;				//code码如（10027），不等于1代表出错
		public String ticketNo;			//违章编号
		public String when;				//违章时间
		public String where;			//违章地点
		public String why;				//违章详情
		public String fines;			//罚款
		public String points;			//扣分
		
		/**
		 * Sets only when, where and why. The other five fields start null and must be assigned
		 * separately. This is the only constructor, so there is no no-argument form.
		 */
		public TicketsBean(String when,String where,String why){
			this.when=when;
			this.where=where;
			this.why=why;
		}
		
	}
	
}
