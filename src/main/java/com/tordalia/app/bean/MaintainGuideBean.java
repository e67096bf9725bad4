/*
 * Holds maintenance guides, each with a name, a note and a list of item strings.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

public class MaintainGuideBean extends OFBaseBean {

    public static class Detail {
        public ArrayList<MaintainGuide> guideList;
    }

    public static class MaintainGuide {
        public String name;
        public String note;
        public ArrayList<String> item;
    }

    public Detail detail;

}
