/*
 * Holds a query time and a list of result items, each with date, address, money, points, detail
 * text and a serial number as strings.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.List;

public class PeccQueryBean extends OFBaseBean{

	public Detail detail;
	
	public static class Detail{
		
		public String queryTime;
		/**
		 * May be null. PeccQueryItem.detail is a string and is unrelated to the outer detail
		 * field.
		 */
		public List<PeccQueryItem> dataList;
		
	}
	
	public static class PeccQueryItem{
		public String date;			//日期
		public String address;			//地址
		public String money;				//金额
		public String point;				//分数
		public String detail;				//详情
		public String num;				//信息流水号
	}
}
