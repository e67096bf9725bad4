/*
 * Reuses FirstPageDataBean.GetWeatherAndWashIndex as detail, so both share one field layout.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class GetWeatherAndWashIndexBean extends OFBaseBean {

    public FirstPageDataBean.GetWeatherAndWashIndex detail;

}
