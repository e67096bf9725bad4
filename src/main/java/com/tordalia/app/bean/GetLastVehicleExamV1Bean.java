/*
 * Reuses FirstPageDataBean.GetLastVehicleExamV1 as detail, so both share one field layout.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class GetLastVehicleExamV1Bean extends OFBaseBean {

    public FirstPageDataBean.GetLastVehicleExamV1 detail;

}
