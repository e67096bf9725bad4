/*
 * Holds the reply to an order payment submit: one unipayTn string in detail.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class AppSubmitOrderPaymentBean extends OFBaseBean {
	public static class Detail {
		public String unipayTn;
	}

	public Detail detail;
}
