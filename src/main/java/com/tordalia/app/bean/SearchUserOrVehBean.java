/*
 * Holds search matches. Each one pairs a user id and real name with a vehicle id, plate number and
 * status string.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

public class SearchUserOrVehBean extends OFBaseBean {

	public Detail detail;

	public static class Detail {
		public ArrayList<DataBean> dataList;
	}

	public static class DataBean {
		public String status;
		public String vehicleId;
		public String lpno;
		public String userId;
		public String realName;
	}

}
