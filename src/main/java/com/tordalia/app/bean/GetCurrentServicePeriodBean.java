/*
 * Holds the current service period with its type, the contract start and end dates, and the
 * guarantee period and end date, all as unparsed Strings.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class GetCurrentServicePeriodBean extends OFBaseBean {

    public static class Detail {
        public String servicePeriod;
        public String servicePeriodType;
        public String contractStartDate;
        public String contractEndDate;
        public String guaranteePeriod;
        public String guaranteeEndDate;
    }

    public Detail detail;

}
