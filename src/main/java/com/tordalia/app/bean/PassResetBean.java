/*
 * Carries a user id and a status message for a password reset.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class PassResetBean extends OFBaseBean {

	public Detail detail;

	public static class Detail {
		public String userId;// 用户ID
		public String msg;// 状态
	}
}
