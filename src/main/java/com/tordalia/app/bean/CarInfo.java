package com.tordalia.app.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Only the fields from objId to productName survive a Parcel trip; every other field comes back at
 * its default.
 */
public class CarInfo implements Parcelable {
	public String objId;
	public String idName;//	未绑定车辆	显示车牌
	public int isBind;//行车记录仪绑定（1是 0 否）
	public String brandId; //	显示品牌"品牌名称" -- 品牌名称
	public String brandName; //	显示品牌"品牌名称" -- 品牌名称
	public String picture;
	public String lpno;//	显示车牌
	public String productId; //	显示产品 
	public String productName; //	显示产品 
	
	public String vspId; //车型id
	public int onlineStatus; // 车辆在线状态：0离线 ，1在线
	public String posTime; // 更新时间(最新状态)
	public int invisibleStatus;// 是否隐身 0否 1是
	public double latitude;// / 纬度
	public double longitude;// / 经度
	public int direction; // / 方向
	public int speed; // / 时速
	public int isOwner; // 是否是本人的车,0不是，1是
	public String offlineTime; // 上次离线上次（格式：yyyy-MM-dd HH:mm:ss）
	public String haveAuth; // 是否有授权,0没有，1有
	public String dashboardMileage; //里程表累计里程
	public String posMethod;//定位方式,0LBS,1GPS
	public String authId;
	public String authName;
	public String curUser;
	public String curUserPhone;
	public String policyNo;
	public String insurancePhone;
	public String salePhone;
	public String consultPhone; // 咨询电话
	public String rescuePhone; // 救援电话
	public String servicePhone; // 保养电话
	public String serviceTypeName; // 维保类型名称
	public String serviceTypeDesc; // 维保类型描述
	public String styleId; // 车型 编号
	public String styleName; // 车型 名称
	public String existsContract; // 数据节点中是否存在合同信息(1是,0否)
	public String contractStartDate; // 合同开始时间
	public String contractEndDate; // 合同结束时间
	public String contractOverdue; // 合同是否逾期(1是,0否)
	public int hasExtStatus; //是否有易检通 0：无 大于0有
	public String transmissionType; //变速箱
	public String displacement; //排量
	public String designateDriverPhone;
	public String color;//车辆颜色
	public String corpName; //单位名称
	public String engineNumber; //发动机号
	public String vin; //车架号
	public String objType;
	public int ispublic;//是否是公有车  0公车  1 私车
	public CarInfo() {
	}

	/**
	 * Only the value 1 counts as bound; any other int is unbound.
	 */
	public boolean isBinded() {
		return isBind == 1;
	}

	/**
	 * Prefers idName and falls back to lpno when idName is null or empty.
	 */
	public String getLpnoName() {
		if (TextUtils.isEmpty(idName))
			return lpno;
		else
			return idName;
	}

	/**
	 * Reads in the exact order writeToParcel writes; both sides must change together or fields
	 * shift.
	 */
	CarInfo(Parcel parcel) {
		objId = parcel.readString();
		idName = parcel.readString();
		isBind = parcel.readInt();
		brandId = parcel.readString();
		brandName = parcel.readString();
		picture = parcel.readString();
		lpno = parcel.readString();
		productId=parcel.readString();
		productName=parcel.readString();
		
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(objId);
		dest.writeString(idName);
		dest.writeInt(isBind);
		dest.writeString(brandId);
		dest.writeString(brandName);
		dest.writeString(picture);
		dest.writeString(lpno);
		dest.writeString(productId);
		dest.writeString(productName);
	}

	/**
	 * Unparcelling goes through CarInfoCreator.
	 */
	public static final Parcelable.Creator<CarInfo> CREATOR = new CarInfoCreator();
}
