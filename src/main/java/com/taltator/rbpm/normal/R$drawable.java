/*
 * Assigns each drawable resource name an int ID, type byte 0x02, for APIs that take a drawable by
 * ID, such as ImageView.setImageResource or Resources.getDrawable. In this class the IDs climb by
 * one in listed order with no gap, so each entry index equals the position of its line: 260
 * constants run from 0x7f020000 to 0x7f020103.
 */
package com.taltator.rbpm.normal;

/**
 * Each field is a compile-time constant, so code that reads it carries the number itself; that
 * code has to be rebuilt whenever a value here moves, or it will ask for whatever drawable now
 * owns the old number.
 */
public final class R$drawable {
    public static final int about_vhs_mayo=0x7f020000;
    public static final int add_drug_times_bground=0x7f020001;
    public static final int add_user_jia=0x7f020002;
    public static final int analy_tab_bg=0x7f020003;
    public static final int analysis_nav_active=0x7f020004;
    public static final int analysis_nav_inactive=0x7f020005;
    public static final int background_view_rounded_single=0x7f020006;
    public static final int background_weight_info=0x7f020007;
    public static final int bp_alert_add=0x7f020008;
    public static final int bp_alert_clock=0x7f020009;
    public static final int bp_graph_back=0x7f02000a;
    public static final int bp_jia=0x7f02000b;
    public static final int bp_jie=0x7f02000c;
    /**
     * The six bp_level_* drawables fill 0x0d to 0x12 in the order a, b1, b2, c1, c2, c3. The
     * color_btn_* and kind_* groups use the same suffixes at unrelated entries, and within kind_*
     * the c1 to c3 entries sit after kind_bacground and kind_bottom, at 0x67 to 0x69, rather than
     * right after b2 at 0x64.
     */
    public static final int bp_level_a=0x7f02000d;
    public static final int bp_level_b1=0x7f02000e;
    public static final int bp_level_b2=0x7f02000f;
    public static final int bp_level_c1=0x7f020010;
    public static final int bp_level_c2=0x7f020011;
    public static final int bp_level_c3=0x7f020012;
    public static final int bp_result_sparete=0x7f020013;
    public static final int bp_title_bground=0x7f020014;
    public static final int bp_title_bground_little=0x7f020015;
    public static final int btn_arrow=0x7f020016;
    public static final int btn_arrow_left=0x7f020017;
    public static final int btn_browser=0x7f020018;
    public static final int btn_browser_select=0x7f020019;
    public static final int call_experct_gray=0x7f02001a;
    public static final int cancel_round_btn=0x7f02001b;
    public static final int checkbox_no=0x7f02001c;
    public static final int checkbox_yes=0x7f02001d;
    /**
     * color_btn_bg, at 0x20, sits between b and c1, so color_btn_a, _b, _c1, _c2 and _c3 are not
     * one run: a is 0x1e, b 0x1f and c1 0x21.
     */
    public static final int color_btn_a=0x7f02001e;
    public static final int color_btn_b=0x7f02001f;
    public static final int color_btn_bg=0x7f020020;
    public static final int color_btn_c1=0x7f020021;
    public static final int color_btn_c2=0x7f020022;
    public static final int color_btn_c3=0x7f020023;
    public static final int com_taobao_tae_sdk_root_cer=0x7f020024;
    public static final int comment_listview_bg=0x7f020025;
    public static final int corners_add_time_bg=0x7f020026;
    public static final int corners_bg=0x7f020027;
    public static final int corners_bottom_bg=0x7f020028;
    public static final int corners_top_bg=0x7f020029;
    /**
     * The da_* group spans 0x2a to 0x35, twelve drawables in all.
     */
    public static final int da_add_new_btn=0x7f02002a;
    public static final int da_add_ok_btn=0x7f02002b;
    public static final int da_add_times_miniter=0x7f02002c;
    public static final int da_add_times_plus=0x7f02002d;
    public static final int da_clock=0x7f02002e;
    public static final int da_delete_btn=0x7f02002f;
    public static final int da_detail_view=0x7f020030;
    public static final int da_drug_image=0x7f020031;
    public static final int da_nodata_baground=0x7f020032;
    public static final int da_state_alert=0x7f020033;
    public static final int da_state_stop=0x7f020034;
    public static final int da_update_ok_btn=0x7f020035;
    public static final int dao_san_jiao=0x7f020036;
    /**
     * dialog is 0x7f020037 here, while R$id.dialog is 0x7f0b00aa. The same name in two type
     * classes gives two distinct IDs, so the class a constant is read from decides which resource
     * it denotes.
     */
    public static final int dialog=0x7f020037;
    public static final int dialog_bg_click=0x7f020038;
    public static final int dialog_bg_normal=0x7f020039;
    public static final int dialog_button_colorlist=0x7f02003a;
    public static final int dialog_button_submit=0x7f02003b;
    public static final int dialog_cut_line=0x7f02003c;
    public static final int dialog_divider_horizontal_light=0x7f02003d;
    /**
     * dialog_split_v shares its name with R$id.dialog_split_v (0x7f0b0063) but not its value.
     */
    public static final int dialog_split_h=0x7f02003e;
    public static final int dialog_split_v=0x7f02003f;
    public static final int diaoxiang=0x7f020040;
    public static final int dragalert=0x7f020041;
    public static final int drop_list=0x7f020042;
    public static final int drop_list_hover=0x7f020043;
    public static final int drop_list_ys=0x7f020044;
    /**
     * droplist (0x45) and drop_list (0x42) differ only by the underscore and are separate
     * resources.
     */
    public static final int droplist=0x7f020045;
    public static final int droplist_null=0x7f020046;
    public static final int drug_alert_daytimes_add=0x7f020047;
    public static final int drug_alert_delete=0x7f020048;
    public static final int drug_alert_ok=0x7f020049;
    public static final int graph_left_bar=0x7f02004a;
    public static final int graph_nav_active=0x7f02004b;
    public static final int graph_nav_inactive=0x7f02004c;
    public static final int graph_selection_bar=0x7f02004d;
    public static final int graph_tab_bg=0x7f02004e;
    public static final int graph_top_bar=0x7f02004f;
    /**
     * graph_top_bar, graph_top_bar1 and graph_top_bar2 are consecutive, from 0x4f to 0x51.
     */
    public static final int graph_top_bar1=0x7f020050;
    public static final int graph_top_bar2=0x7f020051;
    public static final int graphfade=0x7f020052;
    public static final int heartblue=0x7f020053;
    public static final int ic_action_search=0x7f020054;
    /**
     * ic_launcher is 0x55 and icon is 0x56; they are separate resources with separate IDs.
     */
    public static final int ic_launcher=0x7f020055;
    public static final int icon=0x7f020056;
    public static final int iknowit=0x7f020057;
    /**
     * The jykl_* drawables take ten consecutive entries, 0x58 to 0x61.
     */
    public static final int jykl_erweima_im=0x7f020058;
    public static final int jykl_father=0x7f020059;
    public static final int jykl_id_select_bg=0x7f02005a;
    public static final int jykl_main_bp_bground=0x7f02005b;
    public static final int jykl_mother=0x7f02005c;
    public static final int jykl_myselfe=0x7f02005d;
    public static final int jykl_setting=0x7f02005e;
    public static final int jykl_syzn_i_konw=0x7f02005f;
    public static final int jykl_ug_blue=0x7f020060;
    public static final int jykl_ug_write=0x7f020061;
    public static final int kind_a=0x7f020062;
    public static final int kind_b1=0x7f020063;
    public static final int kind_b2=0x7f020064;
    public static final int kind_bacground=0x7f020065;
    public static final int kind_bottom=0x7f020066;
    public static final int kind_c1=0x7f020067;
    public static final int kind_c2=0x7f020068;
    public static final int kind_c3=0x7f020069;
    public static final int kind_color_bround=0x7f02006a;
    public static final int kind_color_bround_red=0x7f02006b;
    public static final int kind_top=0x7f02006c;
    public static final int layout_bg=0x7f02006d;
    public static final int login_alert=0x7f02006e;
    public static final int login_et_bground=0x7f02006f;
    public static final int login_ok_btn=0x7f020070;
    public static final int login_password_et=0x7f020071;
    public static final int login_user_name=0x7f020072;
    public static final int login_user_name_et=0x7f020073;
    public static final int login_user_pass_titil=0x7f020074;
    /**
     * loginbground and loginline sort after every login_* name because '_' (0x5f) comes before
     * lowercase letters in ASCII; their entries, 0x75 and 0x76, follow the login_* run.
     */
    public static final int loginbground=0x7f020075;
    public static final int loginline=0x7f020076;
    public static final int mai_backgruondn=0x7f020077;
    public static final int main_back=0x7f020078;
    public static final int main_bp_drop_list=0x7f020079;
    /**
     * main_change_id and main_change_id_clicked are 0x7a and 0x7b; the same two-state naming
     * appears again in the tab_*_clicked/unclick and user_info_*_clicked drawables further down.
     */
    public static final int main_change_id=0x7f02007a;
    public static final int main_change_id_clicked=0x7f02007b;
    public static final int main_colors_dinfin=0x7f02007c;
    public static final int main_kind_color=0x7f02007d;
    public static final int main_local_db=0x7f02007e;
    public static final int main_trangle=0x7f02007f;
    public static final int maintitlebarforbp=0x7f020080;
    public static final int mmtitle_bg_alpha=0x7f020081;
    public static final int month_report_new=0x7f020082;
    public static final int month_report_normal=0x7f020083;
    public static final int month_report_survery_ok=0x7f020084;
    public static final int month_report_survery_title=0x7f020085;
    public static final int navgation_back_btn=0x7f020086;
    public static final int new_button=0x7f020087;
    public static final int popup_bg=0x7f020088;
    public static final int qrcode_scan_line=0x7f020089;
    /**
     * refresh, at 0x8a, shares its name with R$string.refresh at 0x7f070004; refresh_button and
     * refresh_push follow at 0x8b and 0x8c.
     */
    public static final int refresh=0x7f02008a;
    public static final int refresh_button=0x7f02008b;
    public static final int refresh_push=0x7f02008c;
    public static final int report_high=0x7f02008d;
    public static final int report_low=0x7f02008e;
    public static final int report_search=0x7f02008f;
    public static final int report_smooth=0x7f020090;
    public static final int report_survery=0x7f020091;
    public static final int sava_update=0x7f020092;
    /**
     * splash is 0x7f020093 here and 0x7f030026 in R$layout; setContentView takes the R$layout
     * value, while image APIs take this one.
     */
    public static final int splash=0x7f020093;
    public static final int stat_nav_active=0x7f020094;
    public static final int stat_nav_inactive=0x7f020095;
    public static final int stat_tab_bg=0x7f020096;
    /**
     * The stat_* and stats_* drawables run from 0x94 to 0x98. stata_text_bground, at 0x97, sorts
     * between stat_tab_bg and stats_progress_bg because '_' comes before 'a' and 'a' comes before
     * 's'.
     */
    public static final int stata_text_bground=0x7f020097;
    public static final int stats_progress_bg=0x7f020098;
    public static final int syn_data=0x7f020099;
    public static final int syn_data_btn_bg=0x7f02009a;
    public static final int syn_data_click=0x7f02009b;
    public static final int tab_blood_press=0x7f02009c;
    public static final int tab_drug_alert=0x7f02009d;
    /**
     * Each tab_*_clicked drawable comes directly before its tab_*_unclick partner: one is
     * 0x9e/0x9f, three 0xa0/0xa1 and two 0xa2/0xa3.
     */
    public static final int tab_one_clicked=0x7f02009e;
    public static final int tab_one_unclick=0x7f02009f;
    public static final int tab_three_clicked=0x7f0200a0;
    public static final int tab_three_unclick=0x7f0200a1;
    public static final int tab_two_clicked=0x7f0200a2;
    public static final int tab_two_unclick=0x7f0200a3;
    public static final int tab_user_cent=0x7f0200a4;
    public static final int title=0x7f0200a5;
    public static final int title_background=0x7f0200a6;
    public static final int top_tab_bground=0x7f0200a7;
    public static final int topic_listview_bg=0x7f0200a8;
    /**
     * The uc_* run covers 0xa9 to 0xc2, 26 entries, and includes both numbered sets below.
     */
    public static final int uc_about_us=0x7f0200a9;
    public static final int uc_bground=0x7f0200aa;
    public static final int uc_bp_test=0x7f0200ab;
    public static final int uc_call_expect=0x7f0200ac;
    public static final int uc_chagne_camar_upload=0x7f0200ad;
    public static final int uc_chagne_dx_cancel=0x7f0200ae;
    public static final int uc_chagne_dx_ok=0x7f0200af;
    public static final int uc_chagne_dx_xuxang=0x7f0200b0;
    public static final int uc_chagne_local_upload=0x7f0200b1;
    public static final int uc_chagne_no_dx=0x7f0200b2;
    /**
     * uc_cpjs1 to 4 take 0xb3 to 0xb6, and uc_yfzn1 to 4 take 0xbf to 0xc2. Within each set the
     * entry is the set's base plus the digit minus one; for example, uc_yfzn3 = 0x7f0200bf + 2 =
     * 0x7f0200c1.
     */
    public static final int uc_cpjs1=0x7f0200b3;
    public static final int uc_cpjs2=0x7f0200b4;
    public static final int uc_cpjs3=0x7f0200b5;
    public static final int uc_cpjs4=0x7f0200b6;
    public static final int uc_father=0x7f0200b7;
    public static final int uc_line=0x7f0200b8;
    public static final int uc_maonth_report=0x7f0200b9;
    public static final int uc_mother=0x7f0200ba;
    public static final int uc_myself=0x7f0200bb;
    public static final int uc_setting=0x7f0200bc;
    public static final int uc_setting_login_out=0x7f0200bd;
    public static final int uc_user_info=0x7f0200be;
    public static final int uc_yfzn1=0x7f0200bf;
    public static final int uc_yfzn2=0x7f0200c0;
    public static final int uc_yfzn3=0x7f0200c1;
    public static final int uc_yfzn4=0x7f0200c2;
    /**
     * The umeng_* drawables form one unbroken run of 48 entries, from 0xc3 to 0xf2.
     */
    public static final int umeng_common_gradient_green=0x7f0200c3;
    public static final int umeng_common_gradient_orange=0x7f0200c4;
    public static final int umeng_common_gradient_red=0x7f0200c5;
    public static final int umeng_fb_arrow_right=0x7f0200c6;
    public static final int umeng_fb_back_normal=0x7f0200c7;
    public static final int umeng_fb_back_selected=0x7f0200c8;
    public static final int umeng_fb_back_selector=0x7f0200c9;
    public static final int umeng_fb_bar_bg=0x7f0200ca;
    public static final int umeng_fb_btn_bg_selector=0x7f0200cb;
    public static final int umeng_fb_conversation_bg=0x7f0200cc;
    public static final int umeng_fb_gradient_green=0x7f0200cd;
    public static final int umeng_fb_gradient_orange=0x7f0200ce;
    public static final int umeng_fb_gray_frame=0x7f0200cf;
    public static final int umeng_fb_list_item=0x7f0200d0;
    public static final int umeng_fb_list_item_pressed=0x7f0200d1;
    public static final int umeng_fb_list_item_selector=0x7f0200d2;
    public static final int umeng_fb_logo=0x7f0200d3;
    public static final int umeng_fb_point_new=0x7f0200d4;
    public static final int umeng_fb_point_normal=0x7f0200d5;
    public static final int umeng_fb_reply_left_bg=0x7f0200d6;
    public static final int umeng_fb_reply_right_bg=0x7f0200d7;
    public static final int umeng_fb_see_list_normal=0x7f0200d8;
    public static final int umeng_fb_see_list_pressed=0x7f0200d9;
    public static final int umeng_fb_see_list_selector=0x7f0200da;
    public static final int umeng_fb_statusbar_icon=0x7f0200db;
    public static final int umeng_fb_submit_selector=0x7f0200dc;
    public static final int umeng_fb_tick_normal=0x7f0200dd;
    public static final int umeng_fb_tick_selected=0x7f0200de;
    public static final int umeng_fb_tick_selector=0x7f0200df;
    public static final int umeng_fb_top_banner=0x7f0200e0;
    public static final int umeng_fb_user_bubble=0x7f0200e1;
    public static final int umeng_fb_write_normal=0x7f0200e2;
    public static final int umeng_fb_write_pressed=0x7f0200e3;
    public static final int umeng_fb_write_selector=0x7f0200e4;
    /**
     * The update button backgrounds come in focused, normal, selector, tap order for both cancel
     * (0xe5 to 0xe8) and ok (0xea to 0xed), with close_bg_selector at 0xe9 between them.
     */
    public static final int umeng_update_button_cancel_bg_focused=0x7f0200e5;
    public static final int umeng_update_button_cancel_bg_normal=0x7f0200e6;
    public static final int umeng_update_button_cancel_bg_selector=0x7f0200e7;
    public static final int umeng_update_button_cancel_bg_tap=0x7f0200e8;
    public static final int umeng_update_button_close_bg_selector=0x7f0200e9;
    public static final int umeng_update_button_ok_bg_focused=0x7f0200ea;
    public static final int umeng_update_button_ok_bg_normal=0x7f0200eb;
    public static final int umeng_update_button_ok_bg_selector=0x7f0200ec;
    public static final int umeng_update_button_ok_bg_tap=0x7f0200ed;
    public static final int umeng_update_close_bg_normal=0x7f0200ee;
    public static final int umeng_update_close_bg_tap=0x7f0200ef;
    public static final int umeng_update_dialog_bg=0x7f0200f0;
    public static final int umeng_update_title_bg=0x7f0200f1;
    public static final int umeng_update_wifi_disable=0x7f0200f2;
    public static final int urgent_contact_bg=0x7f0200f3;
    public static final int urgent_contact_icon=0x7f0200f4;
    public static final int urgent_contact_next=0x7f0200f5;
    public static final int urgent_contact_ok=0x7f0200f6;
    public static final int user_cent_listvew_round=0x7f0200f7;
    public static final int user_guideback=0x7f0200f8;
    /**
     * user_info_left and its _clicked and _selector variants are 0xf9 to 0xfb, and the right set
     * repeats the pattern at 0xfc to 0xfe.
     */
    public static final int user_info_left=0x7f0200f9;
    public static final int user_info_left_clicked=0x7f0200fa;
    public static final int user_info_left_selector=0x7f0200fb;
    public static final int user_info_right=0x7f0200fc;
    public static final int user_info_right_clicked=0x7f0200fd;
    public static final int user_info_right_selector=0x7f0200fe;
    /**
     * userone and usertwo are 0xff and 0x100; the entry moves from two hex digits to three with no
     * change in layout, since the entry field is 16 bits wide.
     */
    public static final int userone=0x7f0200ff;
    public static final int usertwo=0x7f020100;
    public static final int wheel_bg=0x7f020101;
    public static final int wheel_val=0x7f020102;
    /**
     * Last entry, 0x103, which is index 259 of 260.
     */
    public static final int write_blue_write=0x7f020103;
  }
