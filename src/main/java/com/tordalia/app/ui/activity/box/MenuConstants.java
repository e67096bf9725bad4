package com.tordalia.app.ui.activity.box;

import com.tordalia.app.ui.activity.BrandsNewsAcitvity;
import com.tordalia.app.ui.activity.CardriverActivity;
import com.tordalia.app.ui.activity.ComplaintActivity;
import com.tordalia.app.ui.activity.MaintainActivity;
import com.tordalia.app.ui.activity.MarketingActivity;
import com.tordalia.app.ui.activity.OnlineBooking;
import com.tordalia.app.ui.activity.PeccQueryActivity;
import com.tordalia.app.ui.activity.RenewalCalculationActivity;
import com.tordalia.app.ui.activity.RentCarActivity;
import com.tordalia.app.ui.activity.SecondHandCarActivity;
import com.tordalia.app.ui.activity.VehicleTypeListActivity;

/**
 * Menu tabs and the arrays BoxActivityGroup picks from. Static fields initialise in textual order,
 * so each array must stay below the tabs it lists, or it would hold nulls.
 */
public class MenuConstants {
	
	//模式内导航
	
	public static StoreTab peccQuery     = new StoreTab(2131427776, 2130837930, PeccQueryActivity.class);
	public static StoreTab onlineInsure     = new StoreTab(2131427789, 2130837928, OnlineInsureActivity.class);
	public static StoreTab renewalCalculation     = new StoreTab(2131428056, 2130837927, RenewalCalculationActivity.class);
	public static StoreTab cardriver     = new StoreTab(2131427788, 2130837926, CardriverActivity.class);
	public static StoreTab repair     = new StoreTab(2131427790, 2130837931, RepairActivity.class);
	/**
	 * switchTo recognises this tab by its icon 2130837929 and adds its extras. Changing the icon,
	 * or giving it to another tab, changes which tab gets them.
	 */
	public static StoreTab insureWeb     = new StoreTab(2131427791, 2130837929, InsureWebActivity.class);
	// 主导航图标
	public static StoreTab[] mainMenus = {peccQuery,onlineInsure, renewalCalculation, cardriver};

	// 游客模式
	public static StoreTab[] guestMenus = { peccQuery,onlineInsure,renewalCalculation,cardriver};

	// 受限模式
	public static StoreTab[] limitedMenus = { peccQuery,renewalCalculation,cardriver};
	
	public static StoreTab brandsNews     = new StoreTab(2131427596, 2130837640, BrandsNewsAcitvity.class);
	public static StoreTab marketing     = new StoreTab(2131427599, 2130837638, MarketingActivity.class);
	public static StoreTab vehicleTypeList     = new StoreTab(2131427602, 2130837642, VehicleTypeListActivity.class);
	public static StoreTab onlineBooking     = new StoreTab(2131427604, 2130837644, OnlineBooking.class);
	public static StoreTab maintain     = new StoreTab(2131427794, 2130837641, MaintainActivity.class);
	public static StoreTab rentCar     = new StoreTab(2131427713, 2130837643, RentCarActivity.class);
	public static StoreTab secondHandCar     = new StoreTab(2131427873, 2130837645, SecondHandCarActivity.class);
	public static StoreTab complaint     = new StoreTab(2131427842, 2130837639, ComplaintActivity.class);
	/**
	 * Like the arrays above, this one must stay below the eight tabs it lists.
	 */
	public static StoreTab[] carServices = {brandsNews,marketing, vehicleTypeList, onlineBooking,maintain,rentCar,secondHandCar,complaint};

}
