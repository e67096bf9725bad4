/*
 * Holds a detail whose dataList lists service types, each an id and a name.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.util.List;

public class VehicleServiceTypeListBean extends OFBaseBean {
	public VehicleService detail;

	/**
	 * Both nested classes are inner, not static, so code outside needs a
	 * VehicleServiceTypeListBean instance to create one with new.
	 */
	public class VehicleService {
		public List<ServiceType> dataList;
	}

	public class ServiceType {

		public String serviceTypeId, serviceTypeName;
	}
}
