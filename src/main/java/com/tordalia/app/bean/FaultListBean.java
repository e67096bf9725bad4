/*
 * Reply listing fault codes, each turning its time strings into Dates via a shared
 * minute-precision format.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FaultListBean extends OFBaseBean {
	/**
	 * 故障码列表
	 */
	public static class Detail {
		public List<Fault> troubleCodeList;
	}

	public static class Fault {
		public String tcMsg; // 故障码显示信息
		public String tcCode; // 故障码
		public String tcComment; // 故障码描述
		public String tcDisappearTime;
		public String tcReportTime;

		/**
		 * Returns null both for a missing time and for one that fails the pattern, so callers
		 * cannot tell those apart.
		 */
		public Date getTcDisappearTime() {
			try {
				return tcDisappearTime != null ? FORMAT.parse(tcDisappearTime) : null;
			} catch (ParseException e) {
				return null;
			}
		}

		public Date getTcReportTime() {
			try {
				return tcReportTime != null ? FORMAT.parse(tcReportTime) : null;
			} catch (ParseException e) {
				return null;
			}
		}

	}

	/**
	 * Shared by all faults; SimpleDateFormat is not thread-safe, so parses must not overlap.
	 */
	static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	public Detail detail;
}
