/*
 * Holds brand entries under detail.brandList with the same four string fields as
 * VehicleBrandInfoBean. Here the list key is brandList rather than dataList, and both nested
 * classes are non-static inner classes.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.List;

public class VehicleBrandListbean extends OFBaseBean {
    public VehicleBrandList detail;

    public class VehicleBrand {
        /**
         * 品牌的ID
         */
        public String id;
        /**
         * 品牌名称
         */
        public String name;
        /**
         * 品牌Logo的路径
         */
        public String logoPath;
        public String sortTag;
    }

    public class VehicleBrandList {
        public List<VehicleBrand> brandList;
    }
}
