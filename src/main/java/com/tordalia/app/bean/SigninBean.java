/*
 * Holds the signed-in user's profile as flat strings under detail: account ids, names, contact
 * data, company and department, city and province, default vehicle and option flags. Coordinates,
 * expiry times and flags are all strings, so any numeric or boolean use needs parsing by the
 * caller.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class SigninBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public String openAccessorySet;
		public String authId;
		public String nickName;
		public String sinaTokenExpireTime;
		public String isBind;
		public String corpId;
		public String pinganNavi;
		public String cityName;
		public String cityId;
		/**
		 * operatorDeptId and operator_dept_id are separate fields, and neither one fills the
		 * other.
		 */
		public String operatorCorpId;
		public String deptId;
		public String latitude;
		public String defaultPrivObjId;
		public String operator_dept_id;
		public String mobile;
		public String openResuceSet;
		public String vspId;
		public String userType;
		public String privLpno;
		public String qqTokenExpireTime;
		public String email;
		public String userId;
		public String operatorDeptId;
		public String deptName;
		public String operatorDeptName;
		public String privIdName;
		public String realName;
		public String birthday;
		public String openSendDangerSet;
		public String corpName;
		public String longitude;
		public String provinceId;
		public String provinceName;
		public String userName;
	}
}
