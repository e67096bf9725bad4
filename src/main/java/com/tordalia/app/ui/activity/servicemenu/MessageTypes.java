/*
 * Lists the message categories, each with a numeric type, a code, a title and an icon. Each
 * constant also carries state and a badge count that stay mutable for the life of the process.
 * ServiceItemAdapter shows the constants in declaration order and ServiceToggleListener writes
 * state back, so the order here sets the list layout.
 */
package com.tordalia.app.ui.activity.servicemenu;

import com.tordalia.app.R;

public enum MessageTypes {
	
	/**
	 * HeaderViewOne and HeaderViewTwo sit at ordinals 0 and 9, the positions ServiceItemAdapter
	 * draws as section headers; moving constants shifts which rows become headers.
	 */
	HeaderViewOne(0,   0,   R.string.msg_type_ignition,0),
	DIANHUO(      17,  9006,R.string.msg_type_ignition,R.drawable.cxz_info_icon_fire),
	GUZHANG(      1,   1000,R.string.msg_type_fault,R.drawable.cxz_info_icon_fault),
	PENGZHANG(    7,   5000,R.string.msg_type_collision,R.drawable.cxz_info_icon_collision),
	BAOYANG(      2,   3000,R.string.msg_type_maintain,R.drawable.cxz_info_icon_maintain),
	CHAOSU(       12,  9000,R.string.msg_type_overspeed,R.drawable.cxz_info_icon_hypervelocity),
	BEITUODIAO(   10,  8000,R.string.msg_type_towed,R.drawable.cxz_info_icon_trail_car),
	DIDIANYA(     8,   6000,R.string.msg_type_low_voltage,R.drawable.cxz_info_icon_low_voltage),
	DUANDIAN(     9,   7000,R.string.msg_type_power_off,R.drawable.cxz_info_icon_offline),
	HeaderViewTwo(0,   0,   R.string.msg_type_ignition,0),
	BAOXIAN(      16,  9003,R.string.msg_type_insurance,R.drawable.cxz_info_icon_insurance),
	HUODONGZIXUN( 18,  9005,R.string.msg_type_activity,R.drawable.cxz_info_icon_activities_advisory),
	WARMREMID( 19,19,R.string.msg_type_warm_remind,R.drawable.szy_message_heart),
	YAOYAONAVIGATION( 50,50,R.string.msg_type_shake_navi,R.drawable.szy_message_pick_me)
	;
	
	private int      type;
	private int      code;
	private int      titleRes;
	private int      iconRes;
	/**
	 * Holds "0" or "1" as set by ServiceToggleListener; every constant starts at "0", so its
	 * toggle starts off.
	 */
	private String   state="0";
	private int badgeCount;
	
	
	private MessageTypes(int type, int code, int titleRes,int iconRes) {
		this.type = type;
		this.code = code;
		this.titleRes = titleRes;
		this.iconRes = iconRes;
	}

	/**
	 * Returns the title of the first constant with a matching type, or R.string.msg_type_other when none
	 * matches.
	 */
	public static int getTitleResByType(int type){
		// Both headers have type 0, so type 0 returns HeaderViewOne's title, the first match.
		int res=R.string.msg_type_other;
		for(MessageTypes item : MessageTypes.values()){
			if(item.type==type){
				res = item.titleRes;
				break;
			}
		}
		return res;
	}
	
	public static Integer[] getTypes(){
		MessageTypes[] msgtypes = MessageTypes.values();
		// Holds one entry per constant in declaration order, so 0 appears twice, once for each
		// header.
		Integer[] types = new Integer[msgtypes.length];
		for(int i =0;i<msgtypes.length;i++){
			types[i]=msgtypes[i].type;
		}
		return types;
	}
	
	public void setState(String state) {
		this.state = state;
	}
	
	public int getType() {
    	return type;
    }

	public void setBadgeCount(int badgeCount) {
		this.badgeCount = badgeCount;
	}

	public int getCode() {
		return code;
	}

	
	public int getTitleRes() {
    	return titleRes;
    }

	
	public int getIconRes() {
    	return iconRes;
    }

	public int getBadgeCount() {
		return badgeCount;
	}

	public String getState() {
		return state;
	}
	
	
	
}
