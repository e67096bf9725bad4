/*
 * Keeps static code tables and small helpers. lookupValue turns a code into its label by matching
 * position in a parallel array. Three setters put trimmed text into a TextView, DropDownBox or
 * MyEditText; for blank text they clear the widget and show a shared placeholder hint instead. Two
 * readers parse the service-type JSON kept in default SharedPreferences under serviceTypePrefKey
 * into id and name arrays that line up by index.
 */
package com.tordalia.app.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.VehicleServiceTypeListBean.ServiceType;
import com.tordalia.app.ui.widget.DropDownBox;
import com.tordalia.app.ui.widget.MyEditText;
import com.tordalia.oxygen.util.JsonUtils;

import java.util.List;

/**
 * 用于存放不变的数据
 *
 */
public class VehicleServiceUtils {
	
	public static String[] cachedServiceTypeIds;
	public static String[] cachedServiceTypeNames;

	//车辆名字标签
	public static String prefixL="L";
	
	/**
	 * A label array used with these four codes in lookupValue needs a label at each matching
	 * index, here 0 to 3.
	 */
	public static String[] statusCodes = new String[]{"0", "90", "93", "97"};
	public static String[] typeCodes = { "-1", "1", "2", "3" ,"4","5","11","12","13","14","15"};
	public static String[] categoryCodes = { "1", "2", "3", "4" ,"21","22","31","32","41"};
	/**
	 * Both service-type readers fetch their JSON under this key. A value stored under any other
	 * key is never seen by them.
	 */
	public static String serviceTypePrefKey = "serviceTypekeyvalue";
	//评分
	public static String[] ratingCodes = {"-1", "1", "2"};
	
	//评级
	public static String[] gradeCodes = {"-1", "1", "2"};
	//价格水平
	public static String[] levelCodes = {"-1", "1", "2"};
	//周期
	public static String[] periodCodes = {"-1", "21", "22","23","24","25"};
	//模式
	public static String[] modeCodes = {"-1", "0", "1","2","3","4"};
	//描述来源
	public static String[] sourceCodes = {"", "1", "2","3"};
	/**
	 * 从数据代码中读取数据的真实描述
	 */
	public static String lookupValue(String code, String[] codes, String[] text) {
		// Scans codes for the first equal entry and returns text at that index, so text must reach
		// the matched index or ArrayIndexOutOfBoundsException follows. A null argument or no match
		// gives an empty string. Example: code "93" against statusCodes matches index 2 and
		// returns text[2].
		if (code != null && codes != null && text != null) {
			for (int i = 0; i < codes.length; i++) {
				if (code.equals(codes[i])) {
					return text[i];
				}
			}
			return "";
		}
		return "";
	}
	public static void setTextOrHint(TextView textView, String text) {
		// Whitespace-only text counts as empty and shows the placeholder hint; any other text is
		// shown trimmed, so " abc " shows "abc". A null text throws NullPointerException at trim.
		if("".equals(text.trim())){
			textView.setText("");
			textView.setHint(MyApplication.appContext.getResources().getString(R.string.point_haven));
		}else {
			textView.setText(text.trim());
		}
	}
	public static void setDropDownTextOrHint(DropDownBox dropDownBox, String text) {
		// Blank text and text that selectByValue does not accept both end with an empty box and
		// the hint. Note that selectByValue receives the untrimmed text.
		if ("".equals(text.trim())) {
			dropDownBox.setText("");
			dropDownBox.setHint(MyApplication.appContext.getResources().getString(R.string.point_haven));
		} else if (!dropDownBox.selectByValue(text)) {
			dropDownBox.setText("");
			dropDownBox.setHint(MyApplication.appContext.getResources().getString(R.string.point_haven));
		}
	}
	public static void setEditTextOrHint(MyEditText editText, String text) {
		// Behaves like setTextOrHint, but for MyEditText: blank means hint, otherwise the trimmed
		// text is shown.
		if("".equals(text.trim())){
			editText.setText("");
			editText.setHint(MyApplication.appContext.getResources().getString(R.string.point_haven));
		}else {
			editText.setText(text.trim());
		}
	}

	//获取服务类型对应的ID
	public static String[]  getServiceTypeIds(Context context)
	{
		SharedPreferences pre=PreferenceManager.getDefaultSharedPreferences(context);
		String serviceTypeStr=pre.getString(serviceTypePrefKey, "");
		List<ServiceType> serviceTypeList = (List<ServiceType>) JsonUtils.fromJson(serviceTypeStr, new ServiceTypeIdListToken().getType());
		// Entry i takes serviceTypeId of list element i. The arrays from this method and
		// getServiceTypeNames therefore line up by position, as long as the stored JSON stays the
		// same between the two calls.
		String[] serviceTypeIds = new String[serviceTypeList.size()];
		for(int i=0;i<serviceTypeList.size();i++ )
		{
			serviceTypeIds[i] = serviceTypeList.get(i).serviceTypeId;
		}
		return serviceTypeIds;
	}
	//获取服务类型对应的名字
	public static String[]  getServiceTypeNames(Context context)
	{
		SharedPreferences pre=PreferenceManager.getDefaultSharedPreferences(context);
		String serviceTypeStr=pre.getString(serviceTypePrefKey, "");
		List<ServiceType> serviceTypeList = (List<ServiceType>) JsonUtils.fromJson(serviceTypeStr, new ServiceTypeNameListToken().getType());
		// Sized and filled the same way as in getServiceTypeIds, so name i belongs to id i.
		String[] serviceTypeNames = new String[serviceTypeList.size()];
		for(int i=0;i<serviceTypeList.size();i++ )
		{
			serviceTypeNames[i] = serviceTypeList.get(i).serviceTypeName;
		}
		return serviceTypeNames;
	}
}
