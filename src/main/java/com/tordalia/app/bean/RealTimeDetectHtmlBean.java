/*
 * Holds an update time and two raw ArrayLists with no element type, so callers must cast each
 * element they read.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

public class RealTimeDetectHtmlBean extends OFBaseBean {

	public Detail detail;

	public static class Detail {
		public String posTime;// 更新时间
		public ArrayList metaTitle;// 顶部
		public ArrayList tableData;// 列表
	}

}
