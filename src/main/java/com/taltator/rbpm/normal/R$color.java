/*
 * Gives each color resource name an int ID, type byte 0x06, for APIs that look a color up by ID,
 * such as Resources.getColor. The int is only a key to the resource table and not an ARGB value,
 * so passing one of these numbers where a color value is wanted draws the wrong color. The 85
 * constants cover entries 0x00 to 0x54.
 */
package com.taltator.rbpm.normal;

/**
 * Every field is a static final int with a constant initializer, so Java treats it as a constant
 * expression and code that reads it embeds the number; that code must be rebuilt whenever a value
 * here changes.
 */
public final class R$color {
    public static final int TextColorBlack=0x7f060000;
    /**
     * The list follows the names, not the IDs: TextColorGray is entry 2, while TextColorWhite,
     * below it, is entry 1.
     */
    public static final int TextColorGray=0x7f060002;
    public static final int TextColorWhite=0x7f060001;
    public static final int ToastBgColor=0x7f060003;
    public static final int aqua=0x7f060018;
    /**
     * The four base_* colors take entries 0x2d to 0x30 in the order start_default, end_default,
     * start_pressed, end_pressed, which differs from the order they are listed in.
     */
    public static final int base_end_color_default=0x7f06002e;
    public static final int base_end_color_pressed=0x7f060030;
    public static final int base_start_color_default=0x7f06002d;
    public static final int base_start_color_pressed=0x7f06002f;
    public static final int bgColor=0x7f060008;
    public static final int black=0x7f06001e;
    public static final int black_text_color=0x7f060021;
    public static final int blood_press_bground=0x7f060033;
    public static final int blood_press_str_bground=0x7f060034;
    public static final int blue=0x7f06001c;
    public static final int blue_white=0x7f06003e;
    public static final int bp_alert_add_time_bg_color=0x7f060042;
    public static final int bp_alert_time_color=0x7f060041;
    public static final int bp_graph_round=0x7f06002a;
    public static final int bp_lever_lower=0x7f060037;
    public static final int bp_normal=0x7f060038;
    public static final int bp_normal_lever_one=0x7f060039;
    /**
     * bp_normal_lever_one, two and three hold entries 0x39, 0x3a and 0x3b, but name order lists
     * three before two.
     */
    public static final int bp_normal_lever_three=0x7f06003b;
    public static final int bp_normal_lever_two=0x7f06003a;
    public static final int btnColor=0x7f060004;
    public static final int dialog_tiltle_blue=0x7f06000e;
    /**
     * The five downLoad* colors are entries 0x09 to 0x0d, and the two text colors take the lower
     * pair.
     */
    public static final int downLoadBackFocus=0x7f06000c;
    public static final int downLoadBackNomal=0x7f06000b;
    public static final int downLoadBackPressed=0x7f06000d;
    public static final int downLoadTextNomal=0x7f060009;
    public static final int downLoadTextPressed=0x7f06000a;
    public static final int drug_alert_daytime_str=0x7f060029;
    public static final int drug_times_rl_bground=0x7f060040;
    public static final int free_apps_bg_color=0x7f060027;
    public static final int fuchsia=0x7f060011;
    public static final int gray=0x7f060014;
    public static final int green=0x7f06001b;
    public static final int is_network_bg_color=0x7f060028;
    public static final int legle_bg=0x7f06004b;
    public static final int lightgray_bg_color=0x7f060022;
    public static final int lime=0x7f060019;
    public static final int login_bg_color=0x7f060025;
    public static final int maroon=0x7f060017;
    public static final int month_report_bg=0x7f060049;
    public static final int navagation_bg=0x7f06004a;
    public static final int navy=0x7f06001d;
    public static final int olive=0x7f060015;
    public static final int orange=0x7f06001f;
    public static final int orange_bground=0x7f06002b;
    public static final int plu_str_color=0x7f06003c;
    public static final int possible_result_points=0x7f060052;
    public static final int purple=0x7f060016;
    public static final int red=0x7f060012;
    public static final int report_survery_click_bg=0x7f060047;
    public static final int report_survery_ok_btn_bg=0x7f060048;
    public static final int report_survery_title_bg=0x7f060046;
    public static final int result_view=0x7f060050;
    public static final int rounded_container_border=0x7f06002c;
    public static final int secondbtntextColor=0x7f060006;
    public static final int select_drug_child_tv=0x7f06004d;
    public static final int select_drug_group_tv=0x7f06004c;
    public static final int separator=0x7f060024;
    public static final int silver=0x7f060013;
    public static final int sys_dia_plu_bground=0x7f060036;
    public static final int system_manage_bg_color=0x7f060026;
    public static final int tab_click_color=0x7f06003f;
    public static final int teal=0x7f06001a;
    public static final int test_result_bground=0x7f060035;
    public static final int textColorforCheckBox=0x7f060007;
    public static final int textColorforItemTitle=0x7f060005;
    public static final int text_color_default=0x7f060031;
    public static final int text_color_pressed=0x7f060032;
    public static final int topic_class_click=0x7f060045;
    public static final int topic_class_text_color=0x7f060044;
    public static final int topic_list_content_text_colore=0x7f06004e;
    public static final int topic_list_view_divice_color=0x7f06004f;
    public static final int topic_scroll_bg=0x7f060043;
    public static final int uc_str_color=0x7f06003d;
    /**
     * normal is entry 0x54, the highest in this class, while pressed, listed below it, is 0x53.
     */
    public static final int umeng_fb_color_btn_normal=0x7f060054;
    public static final int umeng_fb_color_btn_pressed=0x7f060053;
    public static final int viewfinder_mask=0x7f060051;
    /**
     * white is entry 0x0f, the first of sixteen single-word colors that run through black at 0x1e
     * and are scattered here by name.
     */
    public static final int white=0x7f06000f;
    public static final int white_bg_color=0x7f060023;
    public static final int write_gry_bground=0x7f060020;
    public static final int yellow=0x7f060010;
  }
