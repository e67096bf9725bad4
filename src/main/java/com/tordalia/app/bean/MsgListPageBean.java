/*
 * Holds one page of messages. Each item carries text, time and type, plus ids for the recipient,
 * the related business object and the vehicle.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

public class MsgListPageBean extends OFBaseBean {

    public Detail detail;

    public static class MsgItem {
        public String msg;// 内容
        public String time;// 时间
        public String msgType;// 消息类型
        public String recUid;// 目标对象ID
        public String relationId;// 业务对象ID
        public String objId;// 车辆id
        public String vid;// 车辆ID
    }

    public static class Detail {
        public ArrayList<MsgItem> msgList;
    }

}
