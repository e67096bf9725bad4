package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The outer bean is Serializable, but Detail and VehicleExam are not declared Serializable.
 */
public class VehicleExamBean extends OFBaseBean implements Serializable {

    private static final long serialVersionUID = 1L;
    public Detail detail;

    /**
     * Exam results grouped into six separate lists, all of the same item type.
     */
    public static class Detail {
        public ArrayList<VehicleExam> hisTroubleCode;
        public ArrayList<VehicleExam> chassis;
        public ArrayList<VehicleExam> genericNetwork;
        public ArrayList<VehicleExam> body;
        public ArrayList<VehicleExam> other;
        public ArrayList<VehicleExam> power;
    }

    public static class VehicleExam {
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
