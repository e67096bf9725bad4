/*
 * Holds a task's start, end and init times, its status, and sender and receiver positions taken
 * both at the start and most recently.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class NavigateTaskPositionBean extends OFBaseBean {
	public NavigateFromToBean detail;

	/**
	 * Pairs sender and receiver coordinates; the init and current fields each hold one such
	 * snapshot.
	 */
	public class FormToPositionBean {
		public Position sender;
		public Position receiver;
	}

	public class Position {
		public String latitude;
		public String longitude;
	}

	public class NavigateFromToBean {
		public String startTime;// 开始时间
		public String endTime;// 结束时间
		public String initTime;// 初始化时间
		public FormToPositionBean init; // 导航开始初始化位置
		public FormToPositionBean current; // 最新位置
		public String status;
	}

}
