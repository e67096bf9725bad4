/*
 * Holds a list of contacts as the response's detail, each with name, phone, mail and address
 * strings.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.ArrayList;

public class GetSOSDeptListBean extends OFBaseBean {

    public static class Detail {
        public ArrayList<Sos> sosList;
    }

    public static class Sos {
        public String name;
        public String phone;
        public String mail;
        public String address;
    }

    public Detail detail;

}
