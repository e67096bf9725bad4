/*
 * Holds message types and counts as two separate String lists; nothing here keeps their lengths
 * equal.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.List;

public class GetNewMsgCountBean extends OFBaseBean {

    public Detail detail;

    public static class Detail {
        public List<String> msgTypes;
        public List<String> count;
    }

}
