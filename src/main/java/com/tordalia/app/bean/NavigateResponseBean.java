/*
 * Wraps a single task id string as the detail payload.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class NavigateResponseBean extends OFBaseBean {
	public ResponseBean detail;

	public class ResponseBean {
		public String taskId;// 任务ID
	}

}
