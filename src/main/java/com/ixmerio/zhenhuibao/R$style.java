/*
 * Holds one public static final int for each style resource name, so code can refer to a style
 * through a field instead of a bare number. Fields are not listed in order of value, so neighbours
 * in the list need not be neighbours in number: ActionBarRightButton is 2131492896 while the next
 * field, ActionBarText, is 2131492895. The lowest value is AppBaseTheme at 2131492864 and the
 * highest is OnlineBookingView at 2131492945. Each field is a compile-time constant, so Java
 * copies its value into any compiled code that reads it, and that code keeps the number itself
 * rather than a link to this class.
 */
package com.ixmerio.zhenhuibao;

public final class R$style {
	public static final int ActionBarRightButton=2131492896;
	/**
	 * Declared after ActionBarRightButton yet one lower in value, 2131492895 against 2131492896,
	 * so code must go by the field and not by its position in this list.
	 */
	public static final int ActionBarText=2131492895;
	public static final int AlertDialogAnimationZoom=2131492909;
	public static final int AlertDialogBtnTextView=2131492907;
	public static final int AlertDialogButton=2131492908;
	public static final int AlertDialogContentTextView=2131492906;
	public static final int AlertDialogTitleTextView=2131492905;
	public static final int Animation=2131492915;
	/**
	 * AppBaseTheme holds the lowest value in the class, 2131492864, and AppTheme holds the next
	 * one up.
	 */
	public static final int AppBaseTheme=2131492864;
	public static final int AppTheme=2131492865;
	public static final int BlackSmallText=2131492918;
	public static final int CarIcon=2131492902;
	public static final int Chart_TabPageIndicator=2131492874;
	public static final int ChatNearbyRadioBtn=2131492885;
	public static final int ChattingTimeSplit=2131492923;
	public static final int ChattingUIFromContent=2131492925;
	public static final int ChattingUIImage=2131492927;
	public static final int ChattingUILocationText=2131492930;
	public static final int ChattingUIText=2131492926;
	public static final int ChattingUIToContent=2131492924;
	public static final int ChattingUIVoiceTimeText=2131492929;
	public static final int ChattingUpFailImage=2131492928;
	public static final int CheProgressBar=2131492938;
	public static final int CustomCirclePageIndicator=2131492888;
	public static final int CustomDataTabPageIndicator=2131492891;
	public static final int CustomLinePageIndicator=2131492892;
	public static final int CustomMainTabPageIndicator=2131492889;
	public static final int CustomTabPageIndicator_Text=2131492893;
	public static final int Dialog_Fullscreen=2131492932;
	public static final int DropDownBox=2131492913;
	public static final int LableTextView=2131492897;
	public static final int MediumText_Common=2131492916;
	public static final int MenuText=2131492894;
	public static final int MyButton=2131492921;
	public static final int MyCheckBox=2131492886;
	public static final int MyEditText=2131492900;
	public static final int MyListView=2131492887;
	public static final int MyListViewHasDivider=2131492904;
	public static final int MyProgressBar=2131492901;
	public static final int MyRadioButton=2131492884;
	public static final int OFwheelviewdefalut=2131492871;
	public static final int OF_AlertDialog=2131492869;
	public static final int OF_ListView=2131492870;
	public static final int OF_ProgressBar=2131492867;
	public static final int OF_ProgressHUD=2131492866;
	public static final int OF_Progress_inner=2131492868;
	public static final int OnlineBookingTextView=2131492944;
	/**
	 * OnlineBookingView, at 2131492945, holds the highest value here, and OnlineBookingTextView
	 * sits just below it at 2131492944.
	 */
	public static final int OnlineBookingView=2131492945;
	public static final int OnlyTextTabPageIndicator=2131492890;
	public static final int RatingBar=2131492933;
	public static final int RosterFirstText=2131492934;
	public static final int RosterMessageCounter=2131492931;
	public static final int RosterSecondText=2131492935;
	public static final int SlideCarText=2131492914;
	public static final int SmallTabPageIndicator=2131492883;
	public static final int SmallText=2131492917;
	public static final int Small_Theme_Nova_Light=2131492875;
	public static final int StatsTabletRadioButton=2131492943;
	public static final int TabPageIndicator=2131492882;
	public static final int TextAppearance_TabPageIndicator=2131492880;
	public static final int TextViewBlack=2131492899;
	public static final int TextViewWhite=2131492898;
	public static final int ThemeTranslucentDialog=2131492903;
	public static final int Theme_Chart_PageIndicatorDefaults=2131492873;
	public static final int Theme_Nova_Light=2131492872;
	public static final int Theme_PageIndicatorDefaults=2131492876;
	public static final int Widget=2131492878;
	public static final int Widget_Chart_IconPageIndicator=2131492877;
	public static final int Widget_IconPageIndicator=2131492881;
	/**
	 * Widget_ProgressBar and Widget_ProgressBar_ProgressBar take adjacent values, 2131492936 and
	 * 2131492937, even though the second name only extends the first.
	 */
	public static final int Widget_ProgressBar=2131492936;
	public static final int Widget_ProgressBar_ProgressBar=2131492937;
	public static final int Widget_TabPageIndicator=2131492879;
	/**
	 * The names starting in lower case follow the upper-case block, and their values stay
	 * scattered: detail_cut_line is 2131492912 while dialog is 2131492939.
	 */
	public static final int detail_cut_line=2131492912;
	public static final int dialog=2131492939;
	public static final int dropDownBtn=2131492922;
	public static final int home_tab_title_text=2131492942;
	public static final int home_title_img=2131492940;
	public static final int home_title_text=2131492941;
	/**
	 * moment_big_dot and moment_small_dot hold the neighbouring values 2131492910 and 2131492911.
	 */
	public static final int moment_big_dot=2131492910;
	public static final int moment_small_dot=2131492911;
	public static final int realconditonGreenText=2131492919;
	/**
	 * The last field in the list sits one above realconditonGreenText, at 2131492920 against
	 * 2131492919.
	 */
	public static final int realconditonWhiteText=2131492920;
}
