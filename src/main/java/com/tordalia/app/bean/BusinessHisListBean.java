/*
 * Reply holding a car's business history records, each able to turn its date string into a Date.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BusinessHisListBean extends OFBaseBean {
	/**
	 * Day-only pattern shared by all records; SimpleDateFormat is not thread-safe, so calls to
	 * parse must not overlap.
	 */
	static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * 车辆业务历史记录
	 */
	public static class Detail {
		public List<Business> vehicleBusinessHisList;
	}

	public static class Business {
		public String objId; // objId
		public String orderId; // 订单ID
		public String type; // 业务类型
		public String topic; // 业务主题
		public String content; // 业务内容
		public String cost; // 消费费用
		public String handleDate; // 处理日期

		/**
		 * Never returns null: a null handleDate, or one that fails the yyyy-MM-dd parse, gives the
		 * current time instead.
		 */
		public Date getDate() {
			Date date;
			try {
				date = handleDate == null ? new Date() : FORMAT.parse(handleDate);
			} catch (ParseException e) {
				e.printStackTrace();
				date = new Date();
			}
			return date;
		}
	}

	public Detail detail;
}
