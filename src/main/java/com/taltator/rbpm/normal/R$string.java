/*
 * Maps each string resource name to the int ID that Resources.getString, Context.getString and
 * TextView.setText(int) take. There are 297 constants covering entries 0x000 to 0x128. They are
 * listed by name while the entries follow an order of their own, so a neighbouring line usually
 * holds an unrelated value.
 */
package com.taltator.rbpm.normal;

/**
 * An int from this class names a string only when passed to a string lookup; findViewById with one
 * of these values matches no view whose ID comes from R$id, since the type bytes differ.
 */
public final class R$string {
    /**
     * Uppercase names sort ahead of lowercase in ASCII, so the UM* strings lead the list even
     * though their entries, 0x11c to 0x128, are the highest; UMDialog_InstallAPK, at 0x128, is the
     * largest value.
     */
    public static final int UMAppUpdate=0x7f070124;
    public static final int UMBreak_Network=0x7f07011c;
    public static final int UMDialog_InstallAPK=0x7f070128;
    public static final int UMGprsCondition=0x7f070122;
    public static final int UMIgnore=0x7f070126;
    public static final int UMNewVersion=0x7f07011e;
    public static final int UMNotNow=0x7f070125;
    public static final int UMTargetSize=0x7f070121;
    public static final int UMToast_IsUpdating=0x7f070127;
    public static final int UMUpdateContent=0x7f07011f;
    public static final int UMUpdateNow=0x7f070123;
    public static final int UMUpdateSize=0x7f070120;
    public static final int UMUpdateTitle=0x7f07011d;
    /**
     * The add_drug_* and add_drug_alert_* IDs are scattered: add_drug_name through
     * add_drug_day_date are 0x5f to 0x62, the two alert labels are 0x83 and 0x84, and the sdf,
     * succssuf, not_message and start_time strings sit between 0xaa and 0xb0.
     */
    public static final int add_drug_alert_is_alert=0x7f070084;
    public static final int add_drug_alert_start_date=0x7f070083;
    public static final int add_drug_alert_succssuf=0x7f0700ad;
    public static final int add_drug_day_date=0x7f070062;
    public static final int add_drug_day_number=0x7f070060;
    public static final int add_drug_day_times=0x7f070061;
    public static final int add_drug_name=0x7f07005f;
    public static final int add_drug_not_message=0x7f0700af;
    public static final int add_drug_sdf_str=0x7f0700aa;
    public static final int add_drug_start_time=0x7f0700b0;
    public static final int add_drug_times_title=0x7f070085;
    public static final int add_mutil_user=0x7f0700f6;
    public static final int add_new_drug_alert=0x7f07005e;
    /**
     * app_name is entry 0x0d, and title_activity_main follows right after it at 0x0e.
     */
    public static final int app_name=0x7f07000d;
    public static final int auto_get_new_version=0x7f07007f;
    public static final int avg_pb_top=0x7f070019;
    public static final int begin_get_new_version=0x7f070097;
    /**
     * blood_press_top, _sys, _dia and _pul are 0x12 to 0x15 in that order, although name order
     * lists dia first.
     */
    public static final int blood_press_dia=0x7f070014;
    public static final int blood_press_pul=0x7f070015;
    public static final int blood_press_result=0x7f07005b;
    public static final int blood_press_setting=0x7f070079;
    public static final int blood_press_str=0x7f070059;
    public static final int blood_press_sys=0x7f070013;
    public static final int blood_press_top=0x7f070012;
    public static final int blood_press_top_str=0x7f070058;
    public static final int blutooth_discover_str=0x7f0700b8;
    /**
     * bp_maiyacia_low, _hight and _normal are 0xa2, 0xa3 and 0xa4, directly after bp_warning_8.
     */
    public static final int bp_maiyacia_hight=0x7f0700a3;
    public static final int bp_maiyacia_low=0x7f0700a2;
    public static final int bp_maiyacia_normal=0x7f0700a4;
    /**
     * The bp_result_* strings run from 0x1b to 0x20 as good, normal, warnning, crittcal_val,
     * high_crittcal, low_crittcal; plus_normal, plus_low and plus_high continue at 0x21 to 0x23.
     */
    public static final int bp_result_crittcal_val=0x7f07001e;
    public static final int bp_result_good=0x7f07001b;
    public static final int bp_result_high_crittcal=0x7f07001f;
    public static final int bp_result_low_crittcal=0x7f070020;
    public static final int bp_result_normal=0x7f07001c;
    public static final int bp_result_warnning=0x7f07001d;
    public static final int bp_test_alert_message=0x7f0700c0;
    public static final int bp_test_all_data=0x7f07008a;
    /**
     * bp_warning_0 to _8 are 0x99 to 0xa1, so bp_warning_n here is 0x7f070099 + n, while R$raw's
     * bp_warning_n, which starts at 1, is 0x7f050001 + n; for example, n = 5 gives 0x7f07009e here
     * and 0x7f050006 there.
     */
    public static final int bp_warning_0=0x7f070099;
    public static final int bp_warning_1=0x7f07009a;
    public static final int bp_warning_2=0x7f07009b;
    public static final int bp_warning_3=0x7f07009c;
    public static final int bp_warning_4=0x7f07009d;
    public static final int bp_warning_5=0x7f07009e;
    public static final int bp_warning_6=0x7f07009f;
    public static final int bp_warning_7=0x7f0700a0;
    public static final int bp_warning_8=0x7f0700a1;
    public static final int call_experct_service=0x7f0700f4;
    /**
     * confirm_title, ensure and cancel take entries 0, 1 and 2; cancel_dialog, at 0x34, is a
     * separate string.
     */
    public static final int cancel=0x7f070002;
    public static final int cancel_dialog=0x7f070034;
    public static final int cancel_install_alipay=0x7f070009;
    public static final int cancel_install_msp=0x7f070008;
    /**
     * changeToPhoneLogin is 0xe7 and changeToAcountLogin is 0xe8, the reverse of their listed
     * order.
     */
    public static final int changeToAcountLogin=0x7f0700e8;
    public static final int changeToPhoneLogin=0x7f0700e7;
    public static final int change_id_str_1=0x7f0700a7;
    public static final int change_id_str_2=0x7f0700a8;
    /**
     * change_image_by_camera, _by_location, _successful and _error are 0x69 to 0x6c, followed by
     * change_user_type_sp at 0x6d.
     */
    public static final int change_image_by_camera=0x7f070069;
    public static final int change_image_by_location=0x7f07006a;
    public static final int change_image_error=0x7f07006c;
    public static final int change_image_successful=0x7f07006b;
    public static final int change_user_type_sp=0x7f07006d;
    public static final int change_userinfo_email=0x7f07004b;
    public static final int change_userinfo_locale=0x7f07004a;
    public static final int ci=0x7f0700ae;
    public static final int click_exit_app=0x7f0700a9;
    public static final int click_to_change_image=0x7f070089;
    public static final int close_mid_high_bp_alert=0x7f0700e3;
    public static final int confirm_password=0x7f07004e;
    public static final int confirm_title=0x7f070000;
    public static final int content_description_icon=0x7f070003;
    public static final int da_detile_str=0x7f070088;
    public static final int data_init_now=0x7f0700c1;
    /**
     * month, week and day are 0x54, 0x55 and 0x56, an entry order that differs from the order they
     * are listed in.
     */
    public static final int day=0x7f070056;
    public static final int delete_drug_alert_message=0x7f0700b1;
    public static final int device_now_paris=0x7f0700b7;
    public static final int dialog_title=0x7f070095;
    public static final int dimen_code_login=0x7f070057;
    public static final int download=0x7f070006;
    public static final int download_fail=0x7f070007;
    public static final int drug_alert=0x7f07005d;
    public static final int drug_alert_setting=0x7f070078;
    public static final int drug_alert_times_str=0x7f070082;
    public static final int drug_alert_update_succssf=0x7f0700b2;
    public static final int drug_name_cannot_null=0x7f0700ab;
    public static final int drug_select_detail=0x7f0700e6;
    public static final int drug_select_message=0x7f0700e4;
    public static final int drug_select_ok=0x7f0700e5;
    public static final int eat_drug_times_cannot_null=0x7f0700ac;
    public static final int ensure=0x7f070001;
    /**
     * find_new_version_titl_1 and _2 are 0xa5 and 0xa6, change_id_str_1 and _2 are 0xa7 and 0xa8,
     * and click_exit_app follows at 0xa9.
     */
    public static final int find_new_version_titl_1=0x7f0700a5;
    public static final int find_new_version_titl_2=0x7f0700a6;
    public static final int get_data_is_null=0x7f070032;
    public static final int get_data_nowing=0x7f070031;
    public static final int get_date_beging=0x7f0700ba;
    public static final int get_date_title=0x7f0700b9;
    public static final int get_new_deivice_pars=0x7f0700b6;
    public static final int get_new_version=0x7f07007d;
    public static final int graph_avg_str=0x7f07008b;
    public static final int graph_last_month=0x7f07008f;
    public static final int graph_max_str=0x7f07008c;
    public static final int graph_min_str=0x7f07008d;
    public static final int graph_month_bar=0x7f070090;
    public static final int graph_sdf_str=0x7f0700b5;
    public static final int graph_this_month=0x7f07008e;
    public static final int id_select_diaog=0x7f07007b;
    public static final int init_data_processing=0x7f0700e2;
    public static final int install_alipay=0x7f07000c;
    public static final int install_msp=0x7f07000b;
    public static final int install_no_sd_card=0x7f070096;
    public static final int is_close_blutooth=0x7f0700fc;
    public static final int is_low_bp_alert=0x7f07007a;
    public static final int jykl_login_et_str=0x7f070094;
    public static final int jykl_user_cent_setting=0x7f070093;
    public static final int kind_drug_alert_str=0x7f070080;
    public static final int kind_drug_navgation_title=0x7f070081;
    public static final int last_bp_times=0x7f070018;
    public static final int local_blood_press_graph_btn=0x7f070063;
    /**
     * The login_* strings are scattered from 0x27 (login_btn) to 0xe9 (login_by_phone_hint);
     * login_start_message through login_remenber_password_cb form the consecutive run 0x3b to
     * 0x40.
     */
    public static final int login_auto_checkbox=0x7f07003f;
    public static final int login_btn=0x7f070027;
    public static final int login_by_phone_hint=0x7f0700e9;
    public static final int login_change_image=0x7f070043;
    public static final int login_change_password=0x7f070042;
    public static final int login_change_password_confirm=0x7f070047;
    public static final int login_change_password_new=0x7f070046;
    public static final int login_failed_message=0x7f07003c;
    public static final int login_neck_name=0x7f070045;
    public static final int login_not_user_auto=0x7f070044;
    public static final int login_out_btn_str=0x7f07005c;
    public static final int login_out_str=0x7f070049;
    public static final int login_password_error_message=0x7f07003e;
    public static final int login_password_hint=0x7f070077;
    public static final int login_remenber_password_cb=0x7f070040;
    public static final int login_start_message=0x7f07003b;
    public static final int login_succssf=0x7f0700b3;
    public static final int login_title=0x7f070029;
    public static final int login_user_info=0x7f070041;
    public static final int login_user_name_hint=0x7f070075;
    public static final int login_user_pass_title=0x7f070067;
    public static final int login_user_passwrod=0x7f070048;
    public static final int login_username_not_exit_message=0x7f07003d;
    public static final int maibo_str=0x7f07005a;
    public static final int make_sure_call_expect=0x7f0700e1;
    public static final int month=0x7f070054;
    public static final int month_report_notify=0x7f070073;
    public static final int mutil_acount_service=0x7f0700f3;
    public static final int network_is_unavailabe_str=0x7f07002e;
    public static final int new_pb_top=0x7f07001a;
    public static final int ni_hao=0x7f070074;
    public static final int no_local_bp_data=0x7f0700e0;
    public static final int no_str=0x7f070087;
    public static final int no_version=0x7f070098;
    /**
     * notify_content_a to c are 0xd4 to 0xd6, and notify_toast_a to d continue at 0xd7 to 0xda, so
     * the two sets do not line up by letter: notify_content_a + 3 is notify_toast_a.
     */
    public static final int notify_content_a=0x7f0700d4;
    public static final int notify_content_b=0x7f0700d5;
    public static final int notify_content_c=0x7f0700d6;
    public static final int notify_toast_a=0x7f0700d7;
    public static final int notify_toast_b=0x7f0700d8;
    public static final int notify_toast_c=0x7f0700d9;
    public static final int notify_toast_d=0x7f0700da;
    public static final int ok_dialog=0x7f070028;
    /**
     * password (0x26) and password_str (0x4d) are different strings, as are user_name (0x24) and
     * user_name_str (0x4c).
     */
    public static final int password=0x7f070026;
    public static final int password_is_not_some=0x7f070035;
    public static final int password_str=0x7f07004d;
    public static final int passwrod_error_str=0x7f07002d;
    public static final int phone_error_str=0x7f07002c;
    public static final int phone_is_not_exit=0x7f0700ea;
    public static final int phone_login_no_call_message=0x7f0700f8;
    public static final int plus_high=0x7f070023;
    public static final int plus_low=0x7f070022;
    public static final int plus_normal=0x7f070021;
    /**
     * pressure_hyphen, _slash, _sys, _dia and _all fill 0x4f to 0x53 in that order.
     */
    public static final int pressure_all=0x7f070053;
    public static final int pressure_dia=0x7f070052;
    public static final int pressure_hyphen=0x7f07004f;
    public static final int pressure_slash=0x7f070050;
    public static final int pressure_sys=0x7f070051;
    public static final int processing=0x7f070005;
    public static final int redo=0x7f07000a;
    public static final int refresh=0x7f070004;
    public static final int register_char_numble=0x7f070033;
    public static final int register_error_message=0x7f070039;
    public static final int register_process_message=0x7f070036;
    public static final int register_successful_message=0x7f070038;
    public static final int register_username_is_some_message=0x7f07003a;
    public static final int registor=0x7f07002a;
    public static final int remote_call_failed=0x7f0700f5;
    public static final int save_ok=0x7f070066;
    public static final int scan_succssf=0x7f0700b4;
    public static final int scan_text=0x7f070101;
    public static final int setting_blooth_device=0x7f07007c;
    public static final int setting_bt_tv=0x7f070011;
    public static final int settings_device_top=0x7f070016;
    public static final int settins_is_upload_str=0x7f07002f;
    /**
     * show_one_days_avg is 0xfd, and the max/min strings follow as sys at 0xfe, dia at 0xff and
     * plu at 0x100, an order that differs from the listed one.
     */
    public static final int show_one_days_avg=0x7f0700fd;
    public static final int show_one_days_dia_max_min=0x7f0700ff;
    public static final int show_one_days_plu_max_min=0x7f070100;
    public static final int show_one_days_sys_max_min=0x7f0700fe;
    /**
     * The surver_* strings run surver_title at 0xc4 and surver_base_info at 0xc5, then sex,
     * height, weight and waistline at 0xc6 to 0xc9, is_smoking at 0xca, is_drink at 0xcb, food
     * with its three answers at 0xcc to 0xcf and family with its three answers at 0xd0 to 0xd3.
     */
    public static final int surver_base_info=0x7f0700c5;
    public static final int surver_family=0x7f0700d0;
    public static final int surver_family_answer1=0x7f0700d1;
    public static final int surver_family_answer2=0x7f0700d2;
    public static final int surver_family_answer3=0x7f0700d3;
    public static final int surver_food=0x7f0700cc;
    public static final int surver_food_answer1=0x7f0700cd;
    public static final int surver_food_answer2=0x7f0700ce;
    public static final int surver_food_answer3=0x7f0700cf;
    public static final int surver_is_drink=0x7f0700cb;
    public static final int surver_is_smoking=0x7f0700ca;
    public static final int surver_title=0x7f0700c4;
    public static final int surver_your_height=0x7f0700c7;
    public static final int surver_your_sex=0x7f0700c6;
    public static final int surver_your_waistline=0x7f0700c9;
    public static final int surver_your_weight=0x7f0700c8;
    public static final int syn_bp_data=0x7f07007e;
    public static final int tab_blood_press=0x7f07000f;
    public static final int tab_user_cent=0x7f070010;
    public static final int title_activity_main=0x7f07000e;
    public static final int title_error=0x7f070037;
    /**
     * uc_bp_test, _is_test, _add_test, _text_kai and _text_guan are 0xbb to 0xbf in that order,
     * followed by bp_test_alert_message at 0xc0.
     */
    public static final int uc_bp_add_test=0x7f0700bd;
    public static final int uc_bp_is_test=0x7f0700bc;
    public static final int uc_bp_test=0x7f0700bb;
    public static final int uc_bp_text_guan=0x7f0700bf;
    public static final int uc_bp_text_kai=0x7f0700be;
    public static final int uc_health_topic=0x7f0700c2;
    public static final int uc_health_topic_empty=0x7f0700c3;
    /**
     * The umeng_common_* and umeng_fb_* strings fill 0x102 to 0x11b, right below the UM* block
     * that starts at 0x11c.
     */
    public static final int umeng_common_action_cancel=0x7f070106;
    public static final int umeng_common_action_continue=0x7f070105;
    public static final int umeng_common_action_info_exist=0x7f070102;
    public static final int umeng_common_action_pause=0x7f070104;
    public static final int umeng_common_download_failed=0x7f07010b;
    public static final int umeng_common_download_finish=0x7f07010c;
    public static final int umeng_common_download_notification_prefix=0x7f070107;
    public static final int umeng_common_info_interrupt=0x7f070103;
    public static final int umeng_common_network_break_alert=0x7f07010a;
    public static final int umeng_common_patch_finish=0x7f07010d;
    public static final int umeng_common_start_download_notification=0x7f070108;
    public static final int umeng_common_start_patch_notification=0x7f070109;
    public static final int umeng_fb_back=0x7f070110;
    public static final int umeng_fb_contact_info=0x7f070113;
    public static final int umeng_fb_contact_info_hint=0x7f07010e;
    public static final int umeng_fb_contact_title=0x7f070112;
    public static final int umeng_fb_contact_update_at=0x7f07010f;
    /**
     * The two notification content formatters sit at 0x11a (single) and 0x11b (multiple);
     * arguments passed through getString(int, Object...) fill whatever placeholders the string's
     * text holds.
     */
    public static final int umeng_fb_notification_content_formatter_multiple_msg=0x7f07011b;
    public static final int umeng_fb_notification_content_formatter_single_msg=0x7f07011a;
    public static final int umeng_fb_notification_ticker_text=0x7f070119;
    public static final int umeng_fb_powered_by=0x7f070118;
    public static final int umeng_fb_reply_content_default=0x7f070116;
    public static final int umeng_fb_reply_content_hint=0x7f070114;
    public static final int umeng_fb_reply_date_default=0x7f070117;
    public static final int umeng_fb_send=0x7f070115;
    public static final int umeng_fb_title=0x7f070111;
    public static final int unknow=0x7f070017;
    public static final int unlock_call_expect=0x7f0700f1;
    public static final int unlock_mutil_user=0x7f0700f2;
    public static final int urgent_contact_hint=0x7f070076;
    public static final int user_bp_show_btn=0x7f070030;
    public static final int user_bp_title=0x7f0700fb;
    public static final int user_cent_about_app=0x7f070091;
    public static final int user_cent_about_us=0x7f07006f;
    public static final int user_cent_call_expert=0x7f07006e;
    public static final int user_cent_feedback=0x7f070070;
    public static final int user_cent_legal_notices=0x7f070092;
    public static final int user_cent_month_report=0x7f070072;
    public static final int user_cent_setting=0x7f070071;
    public static final int user_famliy_info_count=0x7f070065;
    public static final int user_guiled=0x7f070068;
    /**
     * user_info_id_selected, _name, _birthday, _contact_phone and _urgent_phone run from 0xdb to
     * 0xdf in that order.
     */
    public static final int user_info_birthday=0x7f0700dd;
    public static final int user_info_contact_phone=0x7f0700de;
    public static final int user_info_count=0x7f070064;
    public static final int user_info_id_selected=0x7f0700db;
    public static final int user_info_name=0x7f0700dc;
    public static final int user_info_urgent_phone=0x7f0700df;
    public static final int user_name=0x7f070024;
    public static final int user_name_dialog=0x7f070025;
    public static final int user_name_str=0x7f07004c;
    /**
     * user_one and user_two are 0xf9 and 0xfa, and user_bp_title follows at 0xfb.
     */
    public static final int user_one=0x7f0700f9;
    public static final int user_phone_no_bptest_message=0x7f0700f7;
    public static final int user_two=0x7f0700fa;
    public static final int username_error_str=0x7f07002b;
    public static final int week=0x7f070055;
    /**
     * The xlistview_* strings are 0xeb to 0xf0: header normal, ready, loading and last_time, then
     * footer normal and ready.
     */
    public static final int xlistview_footer_hint_normal=0x7f0700ef;
    public static final int xlistview_footer_hint_ready=0x7f0700f0;
    public static final int xlistview_header_hint_loading=0x7f0700ed;
    public static final int xlistview_header_hint_normal=0x7f0700eb;
    public static final int xlistview_header_hint_ready=0x7f0700ec;
    public static final int xlistview_header_last_time=0x7f0700ee;
    /**
     * yes_str is 0x86 and no_str is 0x87, adjacent in value despite lying far apart in the list.
     */
    public static final int yes_str=0x7f070086;
  }
