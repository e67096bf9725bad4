/*
 * Maps each dimension resource name to its integer ID for use with the Android resource lookups.
 * All 105 values share package byte 0x7f and type byte 0x09, and their low 16 bits cover every
 * index from 0x0000 to 0x0068 once. Fields are compile-time constants, so code reading them holds
 * copies that only update on recompile.
 */
package com.ixmerio.zhenhuibao;

/**
 * Adding, removing or renumbering a field without the matching entry in the built resource table
 * makes lookups by that ID fail or reach a different dimension. The resource system resolves only
 * the number, never the field name.
 */
public final class R$dimen {
    /**
     * Example: 0x7f09001d splits into package 0x7f, type 0x09 and entry 0x001d, which is index 29.
     */
    public static final int acrlayout_radiu=0x7f09001d;
    public static final int acrlayouticon_wh=0x7f09001b;
    public static final int acrlayoutitem_wh=0x7f09001c;
    public static final int actionbar_height=0x7f090024;
    /**
     * These three share a prefix but hold distinct entries 0x44, 0x45 and 0x43, so each name reads
     * its own value.
     */
    public static final int actionbar_leftbtn_width_onlinebookinghistory=0x7f090044;
    public static final int actionbar_leftbtn_width_onlinebookinglist=0x7f090045;
    public static final int actionbar_leftbtn_width_publiccarlist=0x7f090043;
    public static final int actionbar_lefticon_width=0x7f090027;
    public static final int bottombar_height=0x7f090025;
    public static final int car_color_cell_space=0x7f090033;
    public static final int car_color_cell_w=0x7f090032;
    public static final int car_info_button_dimen=0x7f090061;
    public static final int car_info_purchase_text_dimen=0x7f090062;
    public static final int chart_circle_dimen=0x7f09005f;
    public static final int chart_circle_score=0x7f090060;
    /**
     * The four chart margin IDs run left 0x52, top 0x53, right 0x54, bottom 0x55; the alphabetical
     * listing shows them out of that order.
     */
    public static final int chartmarginbottom=0x7f090055;
    public static final int chartmarginleft=0x7f090052;
    public static final int chartmarginright=0x7f090054;
    public static final int chartmargintop=0x7f090053;
    public static final int charttitlesize=0x7f090050;
    public static final int chartxylablesize=0x7f090051;
    public static final int chartxytitlesize=0x7f09004f;
    public static final int chat_audio_pop_thumb=0x7f09004b;
    public static final int chat_media_thumb=0x7f09004a;
    public static final int chat_tab_padleft=0x7f09004c;
    public static final int chat_tab_padright=0x7f09004d;
    public static final int datepickbtn_width=0x7f090039;
    /**
     * The 18 default_ fields occupy exactly indices 0x02 to 0x13, with no other name in between.
     */
    public static final int default_actionscontentview_actions_spacing=0x7f090004;
    public static final int default_actionscontentview_spacing=0x7f090003;
    public static final int default_actionscontentview_swiping_edge_width=0x7f090005;
    public static final int default_circle_indicator_radius=0x7f090007;
    public static final int default_circle_indicator_stroke_width=0x7f090008;
    public static final int default_line_indicator_gap_width=0x7f09000a;
    public static final int default_line_indicator_line_width=0x7f090009;
    public static final int default_line_indicator_stroke_width=0x7f09000b;
    public static final int default_pref_swiping_edge_width=0x7f090006;
    public static final int default_title_indicator_clip_padding=0x7f09000c;
    public static final int default_title_indicator_footer_indicator_height=0x7f09000e;
    public static final int default_title_indicator_footer_indicator_underline_padding=0x7f09000f;
    public static final int default_title_indicator_footer_line_height=0x7f09000d;
    public static final int default_title_indicator_footer_padding=0x7f090010;
    public static final int default_title_indicator_text_size=0x7f090011;
    public static final int default_title_indicator_title_padding=0x7f090012;
    public static final int default_title_indicator_top_padding=0x7f090013;
    public static final int default_wheelview_item_textsize=0x7f090002;
    public static final int detect_score_circle_dimen=0x7f09005e;
    public static final int dialog_width=0x7f090034;
    /**
     * eachtextLength1 to eachtextLength6 hold consecutive entries 0x58 to 0x5d in suffix order, so
     * index = 0x57 + suffix; for example, suffix 4 gives 0x5b.
     */
    public static final int eachtextLength1=0x7f090058;
    public static final int eachtextLength2=0x7f090059;
    public static final int eachtextLength3=0x7f09005a;
    public static final int eachtextLength4=0x7f09005b;
    public static final int eachtextLength5=0x7f09005c;
    public static final int eachtextLength6=0x7f09005d;
    public static final int edit_height_48=0x7f090037;
    public static final int half_padding=0x7f090001;
    public static final int header_footer_left_right_padding=0x7f090019;
    public static final int header_footer_top_bottom_padding=0x7f09001a;
    public static final int home_condition_txt_size=0x7f090042;
    public static final int home_temp_size=0x7f090041;
    public static final int home_weather_size=0x7f090040;
    public static final int homepage_subtitle_textsize=0x7f090056;
    public static final int image_progress_size=0x7f09001e;
    public static final int indicator_corner_radius=0x7f090017;
    public static final int indicator_internal_padding=0x7f090018;
    public static final int indicator_right_padding=0x7f090016;
    public static final int item_icon_wh=0x7f09003f;
    public static final int item_padbuttom=0x7f09003c;
    public static final int item_padleft=0x7f09003b;
    public static final int item_padright=0x7f09003d;
    public static final int item_padtop=0x7f09003a;
    public static final int list_driver_h=0x7f09004e;
    public static final int listitem_heigth=0x7f090035;
    /**
     * one, two and three map to 0x65, 0x66 and 0x67; the alphabetical listing puts three before
     * two, so go by the suffix, not the line order.
     */
    public static final int main_car_price_dimen_one=0x7f090065;
    public static final int main_car_price_dimen_three=0x7f090067;
    public static final int main_car_price_dimen_two=0x7f090066;
    public static final int main_car_score_dimen=0x7f090064;
    public static final int main_message_list_type_dimen=0x7f090068;
    public static final int main_viewpager_height=0x7f09002c;
    public static final int mapbounds_padding=0x7f090057;
    public static final int menu_section_height=0x7f09002b;
    public static final int of_alert_dialog_button_bar_height=0x7f090015;
    public static final int of_alert_dialog_title_height=0x7f090014;
    public static final int openfolderheigth=0x7f09001f;
    public static final int progressbar_width=0x7f090063;
    public static final int realcondition_engine_indicator_mb=0x7f090049;
    public static final int realcondition_speed_cindicator_mb=0x7f090046;
    public static final int realcondition_speed_indicator_mb=0x7f090047;
    public static final int realcondition_voltage_indicator_mb=0x7f090048;
    public static final int roadhismap_itempadlef=0x7f09003e;
    public static final int search_height=0x7f090026;
    public static final int shadow_width=0x7f09002a;
    public static final int slidecarbtnwidth=0x7f090038;
    public static final int sliding_right_menu_offset=0x7f090029;
    /**
     * slidingdrawheight and its 2, 3 and 4 variants are four separate entries, 0x20 to 0x23, not
     * one value reused.
     */
    public static final int slidingdrawheight=0x7f090020;
    public static final int slidingdrawheight2=0x7f090021;
    public static final int slidingdrawheight3=0x7f090022;
    public static final int slidingdrawheight4=0x7f090023;
    public static final int slidingmenu_offset=0x7f090028;
    public static final int standard_padding=0x7f090000;
    public static final int table_cell_height=0x7f090036;
    /**
     * The text_size_ fields hold consecutive indices 0x2d to 0x31 in suffix order; each field is
     * only an ID, and the size itself is read from the resource it names.
     */
    public static final int text_size_12=0x7f09002d;
    public static final int text_size_13=0x7f09002e;
    public static final int text_size_14=0x7f09002f;
    public static final int text_size_15=0x7f090030;
    /**
     * text_size_18 is the last field listed but not the highest ID; that is
     * main_message_list_type_dimen at 0x68.
     */
    public static final int text_size_18=0x7f090031;
}
