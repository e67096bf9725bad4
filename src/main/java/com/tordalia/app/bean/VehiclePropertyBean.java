/*
 * Groups one vehicle's properties under detail in three parts: basic registration and owner data,
 * insurance data and sales data, all kept as String fields.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class VehiclePropertyBean extends OFBaseBean{
   
	public Detail detail;
	
	public static class Detail{
		public BasicProperty basicProperty;
		public InsurProperty insurProperty;
		public SalesProperty salesProperty;
	}
	
	public static class  BasicProperty{
		public String ownerName,vin,transmissionType,fuelType,emissionStd,vehicleId,brandName,styleName,color,brandId;
		public String registTime,styleId,productId,productName,serviceType,ownerTelephone;
		public String registAgency,displayDistance,licensePlateNo,vehicleType,produceTime,idName,engineDisplacement;
	}
	
	/**
	 * Like the other two parts, this one carries its own vehicleId, so each part can be matched to
	 * its vehicle alone; isCurrent is text, not a boolean.
	 */
	public static class InsurProperty{
		public String insuranceVendor,startTime,policyDetail,policyNo,isCurrent,dueTime,vehicleId,recUid;
		public String serviceStaff,serviceStaffPhone,note,vendorPhone;
	}
	
	/**
	 * payByLoan is a String, so callers compare its text rather than testing a boolean.
	 */
	public static class SalesProperty{
		public String salerStaffPhone,saleContractNo,saleTime,payByLoan,salerStaff,salerVendor,vehicleId,salerPhone;
	}
	
}
