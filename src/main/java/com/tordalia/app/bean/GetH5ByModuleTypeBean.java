/*
 * Wraps a single h5Url string as the response's detail payload.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class GetH5ByModuleTypeBean extends OFBaseBean {

    public static class Detail {
        public String h5Url;
    }

    public Detail detail;

}
