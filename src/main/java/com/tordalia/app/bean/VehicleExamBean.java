/*
 * Holds check results under detail as six lists of the same VehicleExam type, one per category
 * such as chassis, body or power. Each item carries a title, an int type and contenttype, a
 * description, a parameter value and a penalty description.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The outer bean and its nested Detail and VehicleExam classes are Serializable.
 */
public class VehicleExamBean extends OFBaseBean implements Serializable {

    /**
     * With an explicit value, Java does not compute one from the class shape, so compatible field
     * changes keep it the same.
     */
    private static final long serialVersionUID = 1L;
    public Detail detail;

    public static class Detail implements Serializable {
        public ArrayList<VehicleExam> hisTroubleCode;
        public ArrayList<VehicleExam> chassis;
        public ArrayList<VehicleExam> genericNetwork;
        public ArrayList<VehicleExam> body;
        public ArrayList<VehicleExam> other;
        public ArrayList<VehicleExam> power;
    }

    public static class VehicleExam implements Serializable {
        public String title;
        public int type;
        /**
         * 描述
         */
        public String detail;
        /**
         * 参数值
         */
        public String paramValue;
        public int contenttype;
        /**
         * 违章描述
         */
        public String penaltyDesc;
        
    }
}
