/*
 * Holds a list of insurance companies, each reduced to an id and a name.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

public class InsuranceCorpListBean extends OFBaseBean {

    public static class Detail {
        public ArrayList<CorpInfo> corpList;
    }

    public static class CorpInfo {
        public String corpId;
        public String name;
    }

    public Detail detail;

}
