/*
 * Reuses FirstPageDataBean.GetLastVehiclePriceAssess as detail, so both share one field layout.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class GetLastVehiclePriceAssessBean extends OFBaseBean {

    public FirstPageDataBean.GetLastVehiclePriceAssess detail;

}
