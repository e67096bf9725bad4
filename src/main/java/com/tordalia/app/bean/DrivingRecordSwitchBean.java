/*
 * Reply carrying the driving recorder switch state as a string flag.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

//行车记录仪状态
public class DrivingRecordSwitchBean extends OFBaseBean {
	public static class Detail {
		/**
		 * 返回1 为开启，0为关闭
		 */
		public String switchVal;
	}

	public Detail detail;

}
