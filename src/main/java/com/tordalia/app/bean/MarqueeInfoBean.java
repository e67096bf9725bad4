/*
 * Holds one scrolling-text message: its id, content, link URL and play frequency, all as Strings.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class MarqueeInfoBean extends OFBaseBean {

    public static class Detail {
        public String marqueeId;//跑马灯id
        public String marqueeContent;//跑马灯内容
        public String marqueeUrl;//跑马灯url
        public String marqueeFrequency;//跑马灯播放频率
    }

    public Detail detail;

}
