package com.tordalia.app.ui.activity.servicemenu;

/**
 * Declaration order is the row order in ServiceItemAdapter, which draws positions 0 and 9 as
 * section headers. HeaderViewOne and HeaderViewTwo must stay at those ordinals, so adding or
 * moving a constant shifts which rows become headers.
 */
public enum MessageTypes {
	
	/**
	 * The two header entries share type 0 and code 0, so a lookup by type 0 always matches
	 * HeaderViewOne first.
	 */
	HeaderViewOne(0,   0,   2131428009,0),
	DIANHUO(      17,  9006,2131428009,2130837781),
	GUZHANG(      1,   1000,2131428010,2130837780),
	PENGZHANG(    7,   5000,2131428011,2130837779),
	BAOYANG(      2,   3000,2131428012,2130837785),
	CHAOSU(       12,  9000,2131428015,2130837782),
	BEITUODIAO(   10,  8000,2131428018,2130837787),
	DIDIANYA(     8,   6000,2131428013,2130837784),
	DUANDIAN(     9,   7000,2131428014,2130837786),
	HeaderViewTwo(0,   0,   2131428009,0),
	BAOXIAN(      16,  9003,2131428016,2130837783),
	HUODONGZIXUN( 18,  9005,2131428019,2130837777),
	WARMREMID( 19,19,2131428021,2130838381),
	YAOYAONAVIGATION( 50,50,2131428024,2130838382)
	;
	
	private int      type;
	private int      code;
	private int      titleRes;
	private int      iconRes;
	/**
	 * Only "1" reads as toggled on. Any other value, including this default "0", shows the toggle
	 * as off.
	 */
	private String   state="0";
	/**
	 * Enum constants are single instances, so state and badgeCount set through any adapter are
	 * shared by the whole process.
	 */
	private int badgeCount;
	
	
	private MessageTypes(int type, int code, int titleRes,int iconRes) {
		this.type = type;
		this.code = code;
		this.titleRes = titleRes;
		this.iconRes = iconRes;
	}

	/**
	 * Returns the title of the first constant with a matching type, or 2131428004 when none
	 * matches.
	 */
	public static int getTitleResByType(int type){
		int res=2131428004;
		for(MessageTypes item : MessageTypes.values()){
			if(item.type==type){
				res = item.titleRes;
				break;
			}
		}
		return res;
	}
	
	/**
	 * Holds every constant in declaration order, header entries included. That gives 14 values
	 * with 0 twice.
	 */
	public static Integer[] getTypes(){
		MessageTypes[] msgtypes = MessageTypes.values();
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
