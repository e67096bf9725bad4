/*
 * Holds a contract flag plus a list of name and value attribute pairs, each tagged with a service
 * id.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

public class GetMsgRemindBean extends OFBaseBean {

    public static class Detail {
        public String existsContract;//为0表示没有签约，1表示已经签约。
        public ArrayList<ServiceAttr> serviceAttrList;
    }

    public static class ServiceAttr {
        //服务动态获取的属性
        public String attributeName;
        public String attributeValue;
        /**
         * Id of the service this name and value pair belongs to.
         */
        public String serviceId;
    }

    public Detail detail;

}
