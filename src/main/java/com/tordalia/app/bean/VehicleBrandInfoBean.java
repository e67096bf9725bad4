/*
 * Holds a brand list under detail.dataList, each entry carrying id, name, logo path and sortTag as
 * strings.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

/**车品牌接口
 */
public class VehicleBrandInfoBean extends OFBaseBean {
    public Detail detail;

    public static class Detail {
        // 品牌列表
        public ArrayList<BrandInfo> dataList;
    }
    public static class BrandInfo{
        // 车品牌ID
        public String id;
        // 车品牌名
        public String name;
        // Logo路径
        public String logoPath;
        /**
         * sortTag is a plain string, and nothing here orders the list by it.
         */
        public String sortTag;
    }
}
