/*
 * Wraps a single string flag, isOut, inside a nested detail object, with no parsing or checks.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class SerContactOutOfDateBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		/**
		 * 是否过期
		 */
		public String isOut;
	}
}
