/*
 * Same captured type as ServiceTypeIdListToken; getServiceTypeNames hands this one to the JSON
 * parser.
 */
package com.tordalia.app.info;

import com.tordalia.app.bean.VehicleServiceTypeListBean.ServiceType;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ServiceTypeNameListToken extends TypeToken<List<ServiceType>> {
}
