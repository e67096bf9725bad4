/*
 * Groups people by department in two levels: detail.dataList holds one Staff per deptName, and
 * each Staff holds its people as StaffList entries in staffList.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

public class StaffListBean extends OFBaseBean {
	public Detail detail;
	public static class Detail {
		public ArrayList<Staff> dataList;
	}
	public static class Staff {
		public ArrayList<StaffList> staffList;
		public String deptName;
	}
	public static class StaffList {
		public String phone;
		public String name;
		public String picUrl;
		public String userId;
	}
}
