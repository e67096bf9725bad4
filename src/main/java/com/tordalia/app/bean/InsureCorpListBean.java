/*
 * Holds a list of insurers, each with an icon, a name and the URL of its insurance page.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.List;

public class InsureCorpListBean extends OFBaseBean {

    public static class Detail {
        public List<Insure> corpList;
    }

    public static class Insure {
        public String insureIcon;//保险公司图标
        public String name;//保险公司名称
        public String insureUrl;//保险页面请跳转到该页面
    }

    public Detail detail;

}
