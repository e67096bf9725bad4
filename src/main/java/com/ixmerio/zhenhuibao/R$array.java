/*
 * Holds the integer IDs of the app's array resources, one constant per name, for code to hand to
 * the Android resource lookups. Each value packs package byte 0x7f, type byte 0x07 shared by every
 * field here, and a 16-bit entry index. The 43 indices cover 0x0000 to 0x002a, each once.
 */
package com.ixmerio.zhenhuibao;

/**
 * Java copies these compile-time constants into every class that reads them, so a renumbered field
 * reaches those classes only when they are recompiled. The number must also match the built
 * resource table or the lookup fails.
 */
public final class R$array {

	/**
	 * Example: 0x7f07001f decodes to package 0x7f, type 0x07 and entry 0x001f (index 31);
	 * accountName below is index 30, so listing order is not ID order.
	 */
	public static final int accountId=0x7f07001f;//账号id

	public static final int accountName=0x7f07001e;//账号名称
	public static final int account_drawable=0x7f070020;//账号图片
	public static final int account_drawableId=0x7f070021;//账号图片ID
	public static final int build_dataset=0x7f07000d;//创建数据集
	public static final int car_myApp=0x7f07000a;//车我的APP
	public static final int chat_nearby_date=0x7f07002a;//聊天附近日期
	public static final int content=0x7f070012;//内容
	public static final int day_name=0x7f070024;//日期名
	public static final int dayweek=0x7f070026;//日周
	public static final int explain=0x7f070013;  //解释
	public static final int month_name=0x7f070025;//月名
	public static final int renewal_seats_list=0x7f070028;
	public static final int tab_name=0x7f070001;//选卡名 
	public static final int tablebases=0x7f07001d;
	public static final int tablelefts=0x7f070022;
	public static final int tabtitles=0x7f070023;
	public static final int titles=0x7f07000e;//标题
	public static final int year_entries=0x7f070002;//年进入
	public static final int year_value=0x7f070003;//年值
	public static final int dataobjects=0x7f070010;//数据目标
	public static final int priceobjects=0x7f070011;//价格目标
	public static final int brand_entries=0x7f070004;
	public static final int brand_value=0x7f070005;
	public static final int business_his_types=0x7f070029;
	public static final int commTypesvalues=0x7f07001a;
	public static final int country_codes=0x7f070000;
	public static final int driveModevalues=0x7f07001c;
	public static final int emissionStdvalues=0x7f070015;
	public static final int fourS_after=0x7f070008;
	public static final int fourS_sale=0x7f070009;
	public static final int fuelTypevalues=0x7f070014;
	public static final int init_searchlpno_view=0x7f07000f;
	public static final int isCurrentvalues=0x7f070018;
	public static final int licenseStatusvalues=0x7f070019;
	public static final int maintabs=0x7f07000b;
	public static final int maintabtag=0x7f07000c;
	public static final int payByLoanvalues=0x7f070017;
	public static final int price_entries=0x7f070006;
	public static final int price_value=0x7f070007;
	public static final int transmissionTypesvalues=0x7f07001b;
	public static final int vehicleTypevalues=0x7f070016;
	/**
	 * The last line here is entry 0x27, not the highest index, which is chat_nearby_date at 0x2a.
	 */
	public static final int vehicle_onlineStatus=0x7f070027;
}
