/*
 * Reuses FirstPageDataBean.GetVehicleRest as detail, so both share one field layout.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class GetVehicleRestBean extends OFBaseBean {

    public FirstPageDataBean.GetVehicleRest detail;

}
