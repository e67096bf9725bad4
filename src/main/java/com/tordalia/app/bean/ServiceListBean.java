/*
 * Holds a list of business entries under detail.dataList, each a flat set of string fields for
 * ratings, contact data, coupons, position and distance. Numeric and yes/no values such as
 * avg_price, latitude or has_coupon are kept as strings, so callers must parse them.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.List;

public class ServiceListBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public List<Business> dataList;
	}

	/**
	 * Business is an inner, non-static class, so each instance belongs to an enclosing
	 * ServiceListBean instance.
	 */
	public class Business {
		public String service_score;
		public String decoration_grade;
		public String business_id;
		public String photo_url;
		public String coupon_id;
		public String review_list_url;
		public String decoration_score;
		public String service_grade;
		public String product_score;
		public String name;
		public String photo_list_url;
		public String product_grade;
		public String online_reservation_url;
		public String city;
		public String telephone;
		public String business_url;
		public String has_coupon;
		public String photo_count;
		public String coupon_description;
		public String has_online_reservation;
		public String has_deal;
		public String avg_price;
		public String avg_rating;
		public String deal_count;
		public String review_count;
		public String address;
		public String latitude;
		public String longitude;
		public String distance;
		public String s_photo_url;
		public String isFav;
	}
}
