/*
 * Gives each color resource name its integer ID so code can fetch the color through the Android
 * resource system. All 138 values share package byte 0x7f and type byte 0x08, and their low 16
 * bits use every index from 0x0000 to 0x0089 exactly once. Fields are sorted by name, so
 * neighbours in the listing are seldom neighbours in ID.
 */
package com.ixmerio.zhenhuibao;

/**
 * Values are compile-time constants that Java copies into each class reading them, so renumbering
 * one here leaves those classes on the old number until they are recompiled. Either way the number
 * must match the built resource table, which resolves colors by ID alone.
 */
public final class R$color {
    /**
     * Example: actionbar_bg_end is 0x7f08003a, entry 0x3a, one above actionbar_bg_start at 0x39,
     * though the name order lists end first.
     */
    public static final int actionbar_bg_end=0x7f08003a; //标题栏渐变后的颜色
    public static final int actionbar_bg_start=0x7f080039; //标题栏渐变前的颜色
    public static final int actionbar_bottom_line=0x7f08003e;//标题栏底边渐变颜色
    public static final int actionbar_btn_p_end=0x7f08003c;//标题栏按钮渐变后的颜色
    public static final int actionbar_btn_p_start=0x7f08003b;//标题栏按钮渐变前的颜色
    public static final int actionbar_separator=0x7f08003d; //标题栏分割颜色
    public static final int base_back_color=0x7f08006f; //基本的背景颜色
    public static final int black=0x7f080025;
    public static final int btntextundo=0x7f08002e;
    public static final int car_conditon=0x7f080063; //车的运行状态颜色色彩
    /**
     * The four chat_nearby_radio_btn_ colors take consecutive entries 0x66 to 0x69, checked before
     * unchecked.
     */
    public static final int chat_nearby_radio_btn_check_bg=0x7f080066; //选中的单选按钮颜色
    public static final int chat_nearby_radio_btn_check_bottom_line=0x7f080067; //底边选中线的颜色
    public static final int chat_nearby_radio_btn_uncheck_bg=0x7f080068;//没有选中的单选按钮颜色
    public static final int chat_nearby_radio_btn_uncheck_bottom_line=0x7f080069;//没有选中到底边颜色
    public static final int common_color=0x7f080020;
    /**
     * contents_text holds entry 0x0000, the lowest index; the entries up to 0x0a belong to names
     * such as encode_view, result_view and viewfinder_mask.
     */
    public static final int contents_text=0x7f080000;
    public static final int cover_track=0x7f080051;
    public static final int dark=0x7f080023;
    public static final int data_tab_select_color = 0x7f080081;
    /**
     * Each default_ indicator color sits in the block 0x17 to 0x1f in the same order as listed,
     * and the two default_wheelview_ colors come just before at 0x15 and 0x16.
     */
    public static final int default_circle_indicator_fill_color=0x7f080017;
    public static final int default_circle_indicator_page_color=0x7f080018;
    public static final int default_circle_indicator_stroke_color=0x7f080019;
    public static final int default_line_indicator_selected_color=0x7f08001a;
    public static final int default_line_indicator_unselected_color=0x7f08001b;
    public static final int default_title_indicator_footer_color=0x7f08001c;
    public static final int default_title_indicator_selected_color=0x7f08001d;
    public static final int default_title_indicator_text_color=0x7f08001e;
    public static final int default_underline_indicator_selected_color=0x7f08001f;
    public static final int default_wheelview_item_color=0x7f080015;
    public static final int default_wheelview_value_color=0x7f080016;
    public static final int dialogbg=0x7f080031;
    public static final int dialogtitle_bg=0x7f08004a;
    public static final int driver_car=0x7f08006e; //车所在的颜色参数
    public static final int driver_line=0x7f08005c;
    public static final int encode_view=0x7f080001;
    public static final int fault_his_item_bg=0x7f08004e;
    public static final int fault_his_item_stroke=0x7f08004f;
    /**
     * The four for_4s_ IDs span 0x82 to 0x85, but in listed order they read 0x82, 0x85, 0x83,
     * 0x84, so a neighbour in the listing is not the next entry.
     */
    public static final int for_4s_5_8 = 0x7f080082;
    public static final int for_4s_a_8 = 0x7f080085;
    public static final int for_4s_background = 0x7f080083;
    public static final int for_4s_d_c = 0x7f080084;
    public static final int grassgreen=0x7f080035;
    public static final int gray=0x7f08002c;
    /**
     * The home_ names are spread over 0x58 to 0x87 rather than one block, for example
     * home_green_text at 0x58 and home_tab_text_indicator_color at 0x87.
     */
    public static final int home_detect_score_end_color = 0x7f08007f;
    public static final int home_gray_text = 0x7f080059;
    public static final int home_green_text = 0x7f080058;
    public static final int home_page_bg_color = 0x7f08007b;
    public static final int home_page_main_splitline = 0x7f08007c;
    public static final int home_price_txt_color = 0x7f080080;
    public static final int home_score_txt_color = 0x7f08007e;
    public static final int home_tab_bg_color = 0x7f080078;
    public static final int home_tab_splitline = 0x7f08007d;
    public static final int home_tab_text_indicator_color = 0x7f080087;
    public static final int home_tab_txt_color = 0x7f080079;
    public static final int home_tab_txt_color_hl = 0x7f08007a;
    public static final int home_txt_color = 0x7f080086;
    public static final int homepage_subtitle_bg=0x7f08006b;
    public static final int homepage_subtitle_color=0x7f08006c;
    public static final int item_track=0x7f080050;
    public static final int lightgrey=0x7f08005b;
    public static final int listheadercolor=0x7f08002f;
    public static final int listheadertext=0x7f080057;
    public static final int listitem_black=0x7f080046;
    public static final int listitem_blue=0x7f080047;
    public static final int listitem_gray=0x7f080048;
    public static final int listitem_yellow=0x7f080049;
    public static final int listtext=0x7f080056;
    /**
     * loc_legend_20, _40, _60 and _60_more hold consecutive entries 0x71 to 0x74; the digits are
     * part of the names only.
     */
    public static final int loc_legend_20=0x7f080071;
    public static final int loc_legend_40=0x7f080072;
    public static final int loc_legend_60=0x7f080073;
    public static final int loc_legend_60_more=0x7f080074;
    public static final int ltgray=0x7f080030;
    public static final int main_sorce=0x7f080062;
    public static final int mainview_carconditionbg=0x7f080044;
    public static final int mainview_separator=0x7f080043;
    public static final int markcolor=0x7f08002a;
    public static final int menu_titletxtcolor=0x7f080041;
    public static final int navbarrighttext=0x7f080032;
    public static final int navigate_bar_bg_color=0x7f080077;
    public static final int nova_actionbar_text=0x7f080045;
    public static final int of_blue_light=0x7f080013;
    public static final int of_gray_light=0x7f080014;
    public static final int orange=0x7f08002b;
    public static final int poislidebg=0x7f080054;
    public static final int poislidetext=0x7f080055;
    public static final int possible_result_points=0x7f080002;
    public static final int prssed_mask = 0x7f08006a;
    public static final int publiccar_list_item_separator=0x7f08004b;
    public static final int publiccar_map_textcolor_subtitle=0x7f08004d;
    public static final int publiccar_map_textcolor_title=0x7f08004c;
    public static final int red=0x7f08002d;
    public static final int result_minor_text=0x7f080003;
    public static final int result_points=0x7f080004;
    public static final int result_text=0x7f080005;
    public static final int result_view=0x7f080006;
    public static final int roster_nickname_color=0x7f080060;
    public static final int roster_siginmsg_color=0x7f080061;
    public static final int same_kind_back=0x7f080070;
    public static final int same_pank_back=0x7f08006d;
    /**
     * send_message and send_message_pressed are separate entries 0x64 and 0x65. The same pairing
     * of a name and its _pressed form appears for user_clear_record at 0x5e and 0x5f.
     */
    public static final int send_message=0x7f080064;
    public static final int send_message_pressed=0x7f080065;
    public static final int slidecarbg=0x7f080052;
    public static final int slidecarbgdark=0x7f080053;
    public static final int slidingdrawbg=0x7f080042;
    public static final int slidmenu_bg=0x7f08003f;
    public static final int slidmenu_sectionbg=0x7f080040;
    public static final int status_text=0x7f080007;
    public static final int talk_item_background=0x7f08005a;
    public static final int text_blue=0x7f080026;
    public static final int text_color_general=0x7f080075;
    public static final int text_deepblue=0x7f080027;
    public static final int text_gray=0x7f080038;
    public static final int text_green=0x7f080036;
    public static final int text_link=0x7f080028;
    public static final int text_map_color=0x7f080076;
    public static final int text_state=0x7f080029;
    public static final int text_yellow=0x7f080037;
    public static final int trandark=0x7f080024;
    public static final int trangray=0x7f080033;
    public static final int tranorange=0x7f080034;
    /**
     * trans at 0x22 and transparent at 0x08 are different entries, so swapping one name for the
     * other reads a different color resource.
     */
    public static final int trans=0x7f080022;
    public static final int transparent=0x7f080008;
    public static final int user_clear_record=0x7f08005e;
    public static final int user_clear_record_pressed=0x7f08005f;
    public static final int user_driver_line=0x7f08005d;
    public static final int viewfinder_laser=0x7f080009;
    public static final int viewfinder_mask=0x7f08000a;
    /**
     * The vpi__ holo colors use entries 0x0b to 0x12, while vpi__dark_theme and vpi__light_theme
     * hold the two highest entries, 0x88 and 0x89.
     */
    public static final int vpi__background_holo_dark=0x7f08000b;
    public static final int vpi__background_holo_light=0x7f08000c;
    public static final int vpi__bright_foreground_disabled_holo_dark=0x7f08000f;
    public static final int vpi__bright_foreground_disabled_holo_light=0x7f080010;
    public static final int vpi__bright_foreground_holo_dark=0x7f08000d;
    public static final int vpi__bright_foreground_holo_light=0x7f08000e;
    public static final int vpi__bright_foreground_inverse_holo_dark=0x7f080011;
    public static final int vpi__bright_foreground_inverse_holo_light=0x7f080012;
    public static final int vpi__dark_theme=0x7f080088;
    public static final int vpi__light_theme=0x7f080089;
    public static final int white=0x7f080021;
}
