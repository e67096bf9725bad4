/*
 * A contract for something that supplies a SecondHandCarBean.
 */
package com.tordalia.app.utils;

import com.tordalia.app.bean.SecondHandCarBean;

public interface SecondHandCarProvider {
    public SecondHandCarBean getSecondHandCar();
}
