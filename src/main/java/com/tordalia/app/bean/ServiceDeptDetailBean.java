/*
 * Holds one department record as six string fields under detail. The type and every other value
 * stay raw strings, with no parsing or validation here.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class ServiceDeptDetailBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		/**
		 * 部门Id
		 */
		public String deptId;
		/**
		 * 部门名
		 */
		public String deptName;
		/**
		 * 联系电话
		 */
		public String contactPhone;
		/**
		 * 地址
		 */
		public String address;
		/**
		 * 类型
		 */
		public String type;
		/**
		 * 介绍
		 */
		public String note;
	}
}
