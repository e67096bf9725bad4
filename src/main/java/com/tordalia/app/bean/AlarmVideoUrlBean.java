/*
 * Holds the reply to an alarm video request: one URL inside detail.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class AlarmVideoUrlBean extends OFBaseBean {
	public static class Detail {
		public String url;
	}

	public Detail detail;

}
