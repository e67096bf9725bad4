package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class GjqueryMultiSetBean extends OFBaseBean {

    /**
     * One store per response, not a list.
     */
    public static class Detail {
        public String storeName;// 经销商名称
        public String address;// 地址
        /**
         * Coordinates arrive as strings, unlike the doubles in GrantedVehicleListBean, so convert
         * before numeric use.
         */
        public String latitude;// 纬度
        public String longitude;// 经度
        public String servicePhone;// 服务电话
        public String salePhone;// 销售电话
        public String distance;// 距离
        public String behalfPrice;// 代驾价格
        public String behalfDrivePhone;// 代驾电话
        public String behalfIcon;// 代驾图标
        public String intro;// 4s店简短信息
        public String photoUrl;// 4s店的图片
        public String note;// 用户预约提醒
        public String contactPhone;// 联系电话
        public String contacter;// 联系人
    }

    public Detail detail;

}
