/*
 * Reply listing the cars a user can use, with int flags per kind of access.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AvailableObjListBean extends OFBaseBean {
	public static class Detail {
		/**
		 * The JSON key is private, a Java keyword, so it maps to privateList.
		 */
		@SerializedName("private")
		public ArrayList<CarInfo> privateList;
		public int hasPrivate;
		public int hasPublic;
		public int hasEnterprice;
		public int hasGranted;
	}
	public Detail detail;
}
