/*
 * Declares the tabs of the tool-box menu and of the car-service list, each pairing a title string,
 * an icon and the activity class to start. It groups them into the arrays that BoxActivityGroup
 * chooses between. The fields are public static and not final, so assigning to one anywhere
 * changes what later menus show.
 */
package com.tordalia.app.ui.activity.box;

import com.tordalia.app.R;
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
 * Every tool-box array starts with peccQuery, which BoxActivityGroup relies on when it checks row
 * 0 and opens peccQuery at start. mainMenus and guestMenus list the same four tabs in the same
 * order, and limitedMenus drops onlineInsure.
 */
public class MenuConstants {
	
	//模式内导航
	
	public static StoreTab peccQuery     = new StoreTab(R.string.box_pecc_query, R.drawable.cxz_tools_menu_query_violation, PeccQueryActivity.class);
	/**
	 * Appears in mainMenus and guestMenus but not in limitedMenus, so the limited menu never
	 * reaches this screen.
	 */
	public static StoreTab onlineInsure     = new StoreTab(R.string.box_online_insure, R.drawable.cxz_tools_menu_insure, OnlineInsureActivity.class);
	public static StoreTab renewalCalculation     = new StoreTab(R.string.box_renewal_calc, R.drawable.cxz_tools_menu_insurance_computing, RenewalCalculationActivity.class);
	public static StoreTab cardriver     = new StoreTab(R.string.box_cardriver, R.drawable.cxz_tools_menu_drive, CardriverActivity.class);
	public static StoreTab repair     = new StoreTab(R.string.box_repair, R.drawable.cxz_tools_menu_repair, RepairActivity.class);
	/**
	 * switchTo recognises this tab by its icon R.drawable.cxz_tools_menu_navi and adds its extras. Changing the icon,
	 * or giving it to another tab, changes which tab gets them.
	 */
	public static StoreTab insureWeb     = new StoreTab(R.string.box_insure_web, R.drawable.cxz_tools_menu_navi, InsureWebActivity.class);
	// 主导航图标
	public static StoreTab[] mainMenus = {peccQuery,onlineInsure, renewalCalculation, cardriver};

	// 游客模式
	public static StoreTab[] guestMenus = { peccQuery,onlineInsure,renewalCalculation,cardriver};

	// 受限模式
	public static StoreTab[] limitedMenus = { peccQuery,renewalCalculation,cardriver};
	
	public static StoreTab brandsNews     = new StoreTab(R.string.box_brands_news, R.drawable.cxz_4s_menu_info, BrandsNewsAcitvity.class);
	public static StoreTab marketing     = new StoreTab(R.string.box_marketing, R.drawable.cxz_4s_menu_activity, MarketingActivity.class);
	public static StoreTab vehicleTypeList     = new StoreTab(R.string.box_vehicle_types, R.drawable.cxz_4s_menu_models, VehicleTypeListActivity.class);
	public static StoreTab onlineBooking     = new StoreTab(R.string.box_online_booking, R.drawable.cxz_4s_menu_reservation, OnlineBooking.class);
	public static StoreTab maintain     = new StoreTab(R.string.box_maintain, R.drawable.cxz_4s_menu_maintain, MaintainActivity.class);
	public static StoreTab rentCar     = new StoreTab(R.string.box_rent_car, R.drawable.cxz_4s_menu_rental, RentCarActivity.class);
	public static StoreTab secondHandCar     = new StoreTab(R.string.box_second_hand_car, R.drawable.cxz_4s_menu_used, SecondHandCarActivity.class);
	public static StoreTab complaint     = new StoreTab(R.string.box_complaint, R.drawable.cxz_4s_menu_complaints, ComplaintActivity.class);
	/**
	 * Must stay below the eight tabs it lists: static fields are set in declaration order, and
	 * Java rejects a plain forward reference from an initializer.
	 */
	public static StoreTab[] carServices = {brandsNews,marketing, vehicleTypeList, onlineBooking,maintain,rentCar,secondHandCar,complaint};

}
