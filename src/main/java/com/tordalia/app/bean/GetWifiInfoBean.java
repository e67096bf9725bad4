/*
 * Holds one device's Wi-Fi settings and status: device id, SSID, password, status and outflow,
 * each kept as a String.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class GetWifiInfoBean extends OFBaseBean {

    public static class Detail {
        public String deviceId;
        public String wifiSSID;
        public String wifiPassword;
        public String wifiStatus;
        public String wifiOutflow;
    }

    public Detail detail;

}
