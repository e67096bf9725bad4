/*
 * Models the reply for an activity or news item as plain public fields with no logic: a detail
 * object carries the item's titles, link, store and publish time, its body as a list of content
 * blocks, and a list of related news entries.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

public class ActivityInfoBean extends OFBaseBean {
	public static class Detail {
		public String title;
		public String infoUrl;
		public String carrierDepteName;
		public String preorderStatus;
		public String storeName;
		public String publishTime;
		public String infoTitle;
		public ArrayList<InfoContent> infoContent;
		public ArrayList<BrandsNews> dataList;
	}

	/**
	 * One body block; image width and height arrive as strings and must be parsed before any size
	 * math.
	 */
	public static class InfoContent {
		public String contentType;
		public String contentString;
		public String imgWidth;
		public String imgHeight;
	}

	public static class BrandsNews {
		public String moduleId;
		public String msgId;
		public String categoryId; // 栏目编号
		public String infoId; // 新闻编号
		public String carrierDeptName; // 所属车商名称
		public String title; // 新闻标题
		public String isBigImg; // 是否有大图
		public String storeId; // 所属车商编号
		public String storeName; // 所属车商名称
		public String expireTime; //过期时间
		public String publishTime; //发布时间
		public String infoStatus; //可用状态
		public String infoTitle; //封面标题
		public String smallImgUrl; //底部偏下小图
		public String imgUrl; //封面大图
		public String newsId; //  新闻ID
		public String isBanner; //是否轮播图
	}

	public Detail detail;
}
