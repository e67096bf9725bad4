package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.List;

public class GrantedVehicleListBean extends OFBaseBean {

    public static class Detail {
        public List<GrantedVehicle> vehicleList;
    }

    public static class GrantedVehicle {
        public String lpno;
        public String idName;//id就是名称，如果有别的也请参考
        public String objId;//设备id
        /**
         * Position and direction are numeric, unlike speed and distance, which stay strings and
         * need parsing.
         */
        public double latitude;	// 纬度
        public double longitude;	// 经度
        public int direction;	// 方向
        public String speed;	// 速度 公里/小时
        public int onlineStatus;	// 在线状态2在线 1离线 0休眠
        public int posMethod;	// 定位方式1卫星定位 0基站定位
        public String corpName; // 相同权限车辆所属公司
        public String distance; // 距离单位（米）
        public String picture;
        public String productName;
        public String curUser;
        public String curUserPhone;
        public int ispublic; // 是否被借用
        /**
         * These flags are 0/1 ints rather than booleans; test them with == 1.
         */
        public int isOwner;//0 不是车主 ，1是车主
        public int objType;//0公车 1私车
        public String color;//color
        public String serviceTypeDesc; // 服务类型
    }

    public Detail detail;

}
