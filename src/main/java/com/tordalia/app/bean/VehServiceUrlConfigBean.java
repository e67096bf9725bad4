/*
 * Holds name, picture and URL entries under detail.dataList, with multiType kept as a string
 * beside them.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.List;

/**获取服务的URL
 */
public class VehServiceUrlConfigBean extends OFBaseBean {
    public Detail detail;

    public static class Detail {
        public String multiType;
        // 多条URL
        public List<VehServiceUrlConfigInfo> dataList;
    }

    /**
     * A non-static inner class, so each entry is tied to an enclosing bean instance.
     */
    public class VehServiceUrlConfigInfo {
        // 名字
        public String name;
        // 图片路径
        public String pic;
        // URL
        public String url;
    }
}
