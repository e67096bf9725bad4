/*
 * Groups four data blocks under one Detail: rest information, last exam, weather with a wash index
 * for three days, and last price assessment. Several single-block beans reuse these nested classes
 * as their own detail type, so a field changed here changes those beans too.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class FirstPageDataBean extends OFBaseBean {

    public Detail detail;

    public static class GetVehicleRest {
        public String restLicense;
        public String restNote;
    }

    public static class GetLastVehicleExamV1 {
        public String examResultType;
        public String examTime;
        public String maintain;
        public String note;
        public String examScore;
        public String carbonEmission;
        public String tCodeNum;
    }

    public static class GetWeatherAndWashIndex {
        public String city;
        public Weather today;
        public Weather tomorrow;
        public Weather afterTomorrow;
    }

    /**
     * Shared by the three day fields of GetWeatherAndWashIndex; every value, temperature included,
     * is kept as a String.
     */
    public static class Weather {

        public String weather;
        public String temp;
        public String img;
        public String wind;
        public String washIndex;

    }

    public static class GetLastVehiclePriceAssess {
        public String lastPriceAssess;
        public String lastPriceAssessTime;
        public String star;
        public String note;
        /**
         * The only non-String field in these classes; it stays 0 when no value is set.
         */
        public int lastPriceAssessResult;
    }

    public static class Detail {
        public GetVehicleRest getVehicleRest;
        public GetLastVehicleExamV1 getLastVehicleExamV1;
        public GetWeatherAndWashIndex getWeatherAndWashIndex;
        public GetLastVehiclePriceAssess getLastVehiclePriceAssess;
    }

}
