/*
 * Subclassing TypeToken keeps the List<ServiceType> element type, which erasure would otherwise
 * drop, for JSON parsing.
 */
package com.tordalia.app.info;

import com.tordalia.app.bean.VehicleServiceTypeListBean.ServiceType;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ServiceTypeIdListToken extends TypeToken<List<ServiceType>> {
}
