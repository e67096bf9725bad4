/*
 * Reply listing home page news items as plain fields; each item is Serializable, so it can travel
 * whole through Java serialization.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.io.Serializable;
import java.util.ArrayList;

public class CmsHomePage4ztBean extends OFBaseBean {


	public static class NewInfo implements Serializable {

		/**
		 * Fixed ID, so serialized items stay readable across builds as long as fields change
		 * compatibly; changing it breaks reading of older data.
		 */
		private static final long serialVersionUID = -8284827086214778163L;
		
		public String moduleType;
		public String infoId;
		public String expireTime;	//过期时间
		public String endTime;	//活动终止时间
		
		public String newsType;
		public String newsId; //  新闻ID
		public String infoStatus; 	//可用状态
		public String infoTitle; //封面标题
		public String title; //新闻标题
		public String carrierDeptName; //所属部门名称
		public String storeName; // 所属车商名称
		public String h5Url;
		public String isBanner; //是否轮播图
		public String newsState;
		public String clickWay;
		public String largeImgUrl;//封面大图
		public String infoTypeId;
		public String imgUrl;
		public String publishTime; //发布时间
		public String brandId;
		public String vspId;
	}

	public static class Detail {
		public ArrayList<NewInfo> dataList;
	}

	public Detail detail;
}
