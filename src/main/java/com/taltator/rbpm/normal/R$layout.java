/*
 * Assigns each layout resource an int ID, type byte 0x03, for APIs that inflate a layout by ID,
 * such as Activity.setContentView and LayoutInflater.inflate. The 69 constants climb by one in
 * listed order, from activity_capture at 0x7f030000 to xlistview_header at 0x7f030044, so each
 * entry index equals the line's position.
 */
package com.taltator.rbpm.normal;

/**
 * As compile-time constants, these values are copied into the code that reads them, and that code
 * must be rebuilt when they change.
 */
public final class R$layout {
    public static final int activity_capture=0x7f030000;
    /**
     * activity_main is 0x7f030001 here and 0x7f0c0000 in R$menu; inflating a menu takes the R$menu
     * value, while setContentView takes this one.
     */
    public static final int activity_main=0x7f030001;
    public static final int activity_title=0x7f030002;
    public static final int alipay=0x7f030003;
    public static final int alipay_title=0x7f030004;
    public static final int app_picker_list_item=0x7f030005;
    public static final int blood_press_alert=0x7f030006;
    public static final int blood_press_pluse_dialog=0x7f030007;
    public static final int bp_test_alert_dialog=0x7f030008;
    public static final int change_user_image=0x7f030009;
    public static final int colors_defin=0x7f03000a;
    public static final int dialog_alert=0x7f03000b;
    /**
     * drug_alert, at 0x7f03000c, shares its name with R$array.drug_alert (0x7f090005) and
     * R$string.drug_alert (0x7f07005d), and each is a different resource.
     */
    public static final int drug_alert=0x7f03000c;
    public static final int drug_alert_add=0x7f03000d;
    public static final int drug_alert_dialog=0x7f03000e;
    public static final int drug_alert_item=0x7f03000f;
    public static final int drug_alert_update=0x7f030010;
    public static final int drug_class_child_view=0x7f030011;
    public static final int drug_class_group_view=0x7f030012;
    public static final int drug_class_main=0x7f030013;
    public static final int drug_detail=0x7f030014;
    public static final int drug_times_dialog=0x7f030015;
    public static final int graph_view=0x7f030016;
    public static final int jykl_id_select=0x7f030017;
    public static final int legal_notices=0x7f030018;
    public static final int login_dialog=0x7f030019;
    public static final int main_blood_press=0x7f03001a;
    public static final int month_report=0x7f03001b;
    public static final int month_report_detail=0x7f03001c;
    public static final int month_report_dialog=0x7f03001d;
    public static final int month_report_item=0x7f03001e;
    public static final int month_report_survery=0x7f03001f;
    public static final int mutil_user_id_select=0x7f030020;
    public static final int pressure_analy_view=0x7f030021;
    public static final int pressure_statistics_view=0x7f030022;
    public static final int pressure_statistics_view_list=0x7f030023;
    public static final int registor=0x7f030024;
    public static final int spinner_layout=0x7f030025;
    public static final int splash=0x7f030026;
    public static final int tab_indicator=0x7f030027;
    public static final int topic_detail=0x7f030028;
    public static final int topic_item=0x7f030029;
    public static final int topic_list=0x7f03002a;
    /**
     * uc_about_me_1 to _4 are 0x2b to 0x2e, so uc_about_me_n is 0x7f03002b + n − 1; uc_about_us
     * follows them at 0x2f.
     */
    public static final int uc_about_me_1=0x7f03002b;
    public static final int uc_about_me_2=0x7f03002c;
    public static final int uc_about_me_3=0x7f03002d;
    public static final int uc_about_me_4=0x7f03002e;
    public static final int uc_about_us=0x7f03002f;
    public static final int umeng_common_download_notification=0x7f030030;
    public static final int umeng_fb_activity_contact=0x7f030031;
    public static final int umeng_fb_activity_conversation=0x7f030032;
    public static final int umeng_fb_list_header=0x7f030033;
    public static final int umeng_fb_list_item=0x7f030034;
    public static final int umeng_fb_new_reply_alert_dialog=0x7f030035;
    public static final int umeng_update_dialog=0x7f030036;
    public static final int urgent_contact=0x7f030037;
    public static final int user_center=0x7f030038;
    public static final int user_data_list=0x7f030039;
    /**
     * user_guide is 0x3a, and user_guide_1 to _4 follow at 0x3b to 0x3e, each one above the
     * previous; for example, user_guide_3 = 0x7f03003a + 3 = 0x7f03003d.
     */
    public static final int user_guide=0x7f03003a;
    public static final int user_guide_1=0x7f03003b;
    public static final int user_guide_2=0x7f03003c;
    public static final int user_guide_3=0x7f03003d;
    public static final int user_guide_4=0x7f03003e;
    public static final int user_info=0x7f03003f;
    public static final int user_login=0x7f030040;
    public static final int user_setting=0x7f030041;
    public static final int viewprogress=0x7f030042;
    public static final int xlistview_footer=0x7f030043;
    public static final int xlistview_header=0x7f030044;
  }
