/*
 * Collects string constants with no logic, one public static final field each. Apart from
 * chatUserSearch, chatUserMapNearby and chatUserNearby, whose values carry a chat_ prefix, each
 * value spells its own field name exactly. These are compile-time constants, so their values are
 * copied into the classes that read them; changing one requires rebuilding those classes. Being
 * constants, they can also serve as switch case labels.
 */
package com.tordalia.app.net;

/**
 * All members are static, so no instance is needed; the class has only the implicit default
 * constructor.
 */
public class NetNameID {
	public static final String init="init";
	public static final String vehicleDynamicInfo="vehicleDynamicInfo";
	public static final String corpCityList="corpCityList";
	public static final String vehicleRescueDetail="vehicleRescueDetail";
	public static final String cmsHomePage4zt="cmsHomePage4zt";
	public static final String cmsInfo4zt="cmsInfo4zt";
	public static final String segTrackData="segTrackData";
	
	public static final String register="register";
	public static final String passReset="passReset";
	public static final String phoneChange="phoneChange";
	public static final String passChange="passChange";
	public static final String birthdayChange="birthdayChange";
	public static final String cityChange="cityChange";
	public static final String signin="signin";
	public static final String clickStatistics="clickStatistics";
	public static final String feedBack="feedBack";
	public static final String revokeViewPrivacy="revokeViewPrivacy";
	public static final String vehicleServiceTypeList="vehicleServiceTypeList";
	public static final String getLastVehicleExamV1="getLastVehicleExamV1";
	public static final String getLastVehiclePriceAssess="getLastVehiclePriceAssess";
	public static final String getVehicleExamEvent="getVehicleExamEvent";
	public static final String modVehicleProperty="modVehicleProperty";
	public static final String modSalesProperty="modSalesProperty";
	public static final String modInsurProperty="modInsurProperty";
	public static final String updateUserOwnStore="updateUserOwnStore";
	public static final String searchVehicle="searchVehicle";
	public static final String searchVehicle4xfinder4personal="searchVehicle4xfinder4personal";
	public static final String findBusinessList="findBusinessList";
	public static final String bindDeviceVehicle="bindDeviceVehicle";
	public static final String unBindDeviceVehicle="unBindDeviceVehicle";
	public static final String carDelete = "carDelete";
	public static final String carFeed= "carFeed";
	public static final String foursFeed="foursFeed";
	public static final String getAlarmVideoUrl="getAlarmVideoUrl";  //获取预警视频URL
	//获取用户精确的定位数据
	public static final String getPosition="getPosition";
	public static final String fuelStatistics = "fuelStatistics";
	public static final String realTimeDetect = "realTimeDetect";//事故车实时检测
	//保存文件
	public static final String saveFile="saveFile";
	//获取预约上门空场景标识
	public static final String isSerContactOutOfDate="isSerContactOutOfDate";
	
	/**
	 * Several versions coexist as separate constants, each its own string: V1 and V3 for
	 * vehicleStyleInfo, V2 and V3 for vehicleProductInfo, and an unsuffixed vehicleBrandInfo
	 * beside vehicleBrandInfoV3.
	 */
	public static final String vehicleStyleInfoV3="vehicleStyleInfoV3";
	public static final String vehicleProductInfoV3="vehicleProductInfoV3";
	public static final String getBrandInfoV2="getBrandInfoV2";
	public static final String getHotBrandInfo="getHotBrandInfo";
	public static final String vehicleProductInfoV2="vehicleProductInfoV2";
	public static final String vehicleBrandInfo="vehicleBrandInfo";
	public static final String vehicleBrandInfoV3="vehicleBrandInfoV3";
	public static final String vehicleStyleInfoV1="vehicleStyleInfoV1";	//车型对比
	
	
	public static final String getMsgRemind="getMsgRemind";//获取消息提醒状态
	public static final String switchMsgRemind="switchMsgRemind";//切换消息提醒状态
	public static final String getNewMsgCount="getNewMsgCount";//获取消息数量
	public static final String msgListPage="msgListPage";//获取消息列表
	public static final String cleanAllMsg="cleanAllMsg";//清空所有消息
	public static final String deleteMsgList="deleteMsgList";//删除单个或多个消息
	public static final String syncPushId="syncPushId";//获取推送信息后同步数据
	public static final String cmsDeptScope="cmsDeptScope";//获取机构权限的范围
	/**
	 * cxzPoiDetail is a prefix of cxzPoiDetailDistance further down, so only exact comparison
	 * keeps the two apart.
	 */
	public static final String cxzPoiDetail="cxzPoiDetail";//查询保险公司/4S店/维修厂的位置信息
	/**
	 * insureCorpList, appInsuranceCompanyList and insuranceCorpList are three distinct values
	 * despite their similar names.
	 */
	public static final String insureCorpList="insureCorpList";//保险公司列表
	public static final String serviceDeptDetail="serviceDeptDetail";//查询服务站点信息
	public static final String getOrderPaymentList="getOrderPaymentList";
	public static final String startOrderPayment="startOrderPayment";
	public static final String appSubmitOrderPayment="appSubmitOrderPayment";
	public static final String validatePayAddServiceContract="validatePayAddServiceContract";
	public static final String appUpdateOrderPayment="appUpdateOrderPayment";
	public static final String getOrderPaymentPackageList="getOrderPaymentPackageList";
	public static final String getOrderPaymentInfo="getOrderPaymentInfo";
	public static final String cxzPoiDetailDistance="cxzPoiDetailDistance";
	public static final String saleSecondhandVehicle="saleSecondhandVehicle";//二手车卖车
	public static final String segTrackPressData="segTrackPressData";//分段轨迹回放
	public static final String pickMeUpDetail="pickMeUpDetail";//来车详情查询
	public static final String cleanPickMeUp="cleanPickMeUp";//清空来车提醒
	public static final String resuceOrgList="resuceOrgList";//搜索维保救援定位列表（应急通道列表）
	public static final String vehicleRentList="vehicleRentList";//查询车辆租赁
	public static final String vehicleRentDetail="vehicleRentDetail";//租赁车辆详情查询
	public static final String getDrivingRecordSwitch="getDrivingRecordSwitch";//行车记录仪开关切换 移动设备双向控制指令获取
	public static final String getVehServiceUrlConfig="getVehServiceUrlConfig";//行驶证查询URL配置
	/**
	 * sosDeptList and getSOSDeptList share a trailing comment but are different strings, and
	 * comparison is case-sensitive.
	 */
	public static final String sosDeptList="sosDeptList";//应急通道
	public static final String getSOSDeptList="getSOSDeptList";//应急通道
	public static final String reportRescue="reportRescue";//报救援
	public static final String resuceDynamicInfo="resuceDynamicInfo";//救援后台订单金额
	public static final String getWifiInfo="getWifiInfo";		//获取Wifi信息
	public static final String modifyWifiInfo="modifyWifiInfo";	//wifi信息修改
	public static final String resetWifiInfo="resetWifiInfo";	//wifi信息重置
	public static final String openWifiFreePassword="openWifiFreePassword";	//wifi免密码开关
	public static final String findVehicleListByPoint="findVehicleListByPoint";//据车辆或用户or设备状态，迎宾功能列表，可指定范围
	/**
	 * coordinateChange is likewise a prefix of coordinateChangeEnhance further down.
	 */
	public static final String coordinateChange="coordinateChange";//坐标系转换
	public static final String getH5ByModuleType = "getH5ByModuleType";
	public static final String cityList="cityList";
	public static final String firstPageData="firstPageData";
	public static final String getCurrentServicePeriod="getCurrentServicePeriod";
	//获取维保指南
	public static final String getMaintainGuide="getMaintainGuide";
	public static final String weiboSend="weiboSend";
	public static final String gjqueryMultiSet="gjqueryMultiSet";
	public static final String gjauthAdvisers="gjauthAdvisers";
	//获取天气和洗车指数
	public static final String getWeatherAndWashIndex="getWeatherAndWashIndex";
	public static final String getVehicleInfo="getVehicleInfo";
	//车合一里程信息
	public static final String getVehicleRest="getVehicleRest";
	//特惠服务报单
	public static final String onlineBooking="onlineBooking";
	//查询特惠服务信息
	public static final String onlineBookingHist="onlineBookingHist";
	//车辆检测
	public static final String vehicleFourEmerSummary="vehicleFourEmerSummary";
	//搜索用户或车辆 
	public static final String searchUserOrVeh="searchUserOrVeh";
	//根据条件转换车辆状态
	public static final String transformVehicleInvisibleState="transformVehicleInvisibleState";
	//查询 当前用户车辆，包含范围
	public static final String getGrantedVehicleList="getGrantedVehicleList";
	//查询 他人赋权车辆，包含范围：他人和服务商和自己给他人赋权
	public static final String grantToMeVehicleList="grantToMeVehicleList";
	//选取当前服务待处理对象
	public static final String setDefaultServiceObj="setDefaultServiceObj";
	//保险公司列表
	public static final String appInsuranceCompanyList="appInsuranceCompanyList";
	//服务商设备实时跟踪
 	public static final String serviceObjsRealTrack="serviceObjsRealTrack";
 	
 	public static final String getSecondhandVehicleList = "getSecondhandVehicleList";//查询二手车
 	public static final String getSecondhandVehicleDetail = "getSecondhandVehicleDetail";

 	public static final String carBind = "carBind";
 	public static final String carAddBind = "carAddBind";
 	public static final String carRemoveBind = "carRemoveBind";
 	public static final String getStatisticChart="getStatisticChart";
 	public static final String getVehicleBrandList = "getVehicleBrandList";
 	public static final String getVehicleStyleList = "getVehicleStyleList";
 	
 	//查询服务商信息
 	public static final String getCityStore = "getCityStore";
 	
 	//车辆位置静止时间统计
 	public static final String vehicleBehaviorDetail="vehicleBehaviorDetail";
 	
 	//弹跳界面活动分类
 	public static final String getActivityInfoList = "getActivityInfoList";
 	//一键约
 	public static final String pickMeUp="pickMeUp";//一键约
 	/**
 	 * pickMeUp, just above, is a prefix of this value and of pickMeUpDetail earlier. A startsWith
 	 * match would mix them up; only exact equality keeps them apart.
 	 */
 	public static final String pickMeUpList="pickMeUpList";//一键约列表
 	public static final String echoPickMeUp="echoPickMeUp";//取车数量回显
 	public static final String carrierPoiTypeList="carrierPoiTypeList";
 	public static final String getVehicleProductList="getVehicleProductList";
 	public static final String vehicleStyleNewList="vehicleStyleNewList";
 	
 	//用户账号在第三方系统上的操作记录
 	public static final String savePeccOperRecord="savePeccOperRecord";
 	
 	/**
 	 * peccquery, below, is a prefix of this value; the underscore is part of the string.
 	 */
 	public static final String peccquery_up="peccquery_up";
 			
 	public static final String peccquery="peccquery";
 	
 	//获取有效自定义任务
 	public static final String initVehicleServiceDef="initVehicleServiceDef";
 	
 	//现金全款
 	public static final String paidInFull="paidInFull";
 	//分期
 	public static final String paidInLoan="paidInLoan";
 	
 	public static final String availableObjList="availableObjList";

 	//根据车型获取型号
 	public static final String vehicleStyleDetail="vehicleStyleDetail";
 	
 	//重算续险价格
 	public static final String renewalCalculation="renewalCalculation";
 	
 	//精品列表
 	public static final String accessoryCorpList="accessoryCorpList";
 	
 	//首页车辆动态信息展示
 	public static final String vehicleDisplacementList="vehicleDisplacementList";
 	
 	/**
 	 * addVehicle is a prefix of addVehicleBusinessHis further down.
 	 */
 	public static final String addVehicle="addVehicle";
 	//首页轮播图更新
 	public static final String marqueeInfo="marqueeInfo";
 	//增加预约试驾来源
 	public static final String addBookTestdrive="addBookTestdrive";
 	//获取保险公司通道信息
 	public static final String insuranceCorpList="insuranceCorpList";
 	
 	//联系人
 	/**
 	 * 全局检索（联系人，热点）
 	 */
 	public static final String chatUserSearch="chat_userSearch";
 	/**
 	 * 获取本地搜索结果用户列表
 	 */
 	public static final String chatUserMapNearby="chat_userMapNearby";
 	
 	/**
 	 * 获取搜索结果用户列表
 	 */
 	public static final String chatUserNearby="chat_userNearby";
 	
 	//获取上一个车辆检测信息
 	public static final String vehicleTroubleCodeHis="vehicleTroubleCodeHis";
 	public static final String getMaintainInfo="getMaintainInfo";
	//获取重要提醒
 	public static final String vehicleReportDanger="vehicleReportDanger";
	//获取消息提醒处理重要提醒
 	public static final String vehicleDangerDetail="vehicleDangerDetail";

 	/**
 	 * Unlike most values here, POISearchDistance and TrackSegmentListWithTime begin with capitals,
 	 * and case-sensitive comparison needs them spelled exactly this way.
 	 */
 	public static final String POISearchDistance="POISearchDistance";
 	public static final String TrackSegmentListWithTime="TrackSegmentListWithTime";
 	public static final String addVehicleBusinessHis="addVehicleBusinessHis";
 	public static final String closeNavigateTask="closeNavigateTask";
 	public static final String coordinateChangeEnhance="coordinateChangeEnhance";
 	public static final String delVehicleBusinessHis="delVehicleBusinessHis";
 	public static final String departmentDetail="departmentDetail";
 	public static final String findVehicleList="findVehicleList";
 	public static final String hxcNavigateTaskPosition="hxcNavigateTaskPosition";
 	public static final String navigateDetail="navigateDetail";
 	public static final String navigateVehicle="navigateVehicle";
 	public static final String netSerialimage="netSerialimage";
 	public static final String netgroupId="netgroupId";
 	public static final String participateActivities="participateActivities";
 	public static final String queryPeccOperRecord="queryPeccOperRecord";
 	public static final String respondNavigateTaskStart="respondNavigateTaskStart";
 	public static final String shareTrack="shareTrack";
 	public static final String startVehicleNavigateTask="startVehicleNavigateTask";
 	public static final String transformVehiclePublicState="transformVehiclePublicState";
 	public static final String validateDevice="validateDevice";
 	/**
 	 * Shares its stem with addVehicleBusinessHis and delVehicleBusinessHis above, but all three
 	 * are independent values.
 	 */
 	public static final String vehicleBusinessHisList="vehicleBusinessHisList";
 	public static final String vehicleFuelAna4day="vehicleFuelAna4day";
 	public static final String vehicleProductPic="vehicleProductPic";
 	public static final String vehicleProperty="vehicleProperty";
}
