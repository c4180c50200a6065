/*
 * Assigns each dimension resource an int ID, type byte 0x0a, which APIs such as
 * Resources.getDimensionPixelSize turn into a size for the current screen; the number itself is
 * not a size. The 34 constants fill entries 0x00 to 0x21.
 */
package com.taltator.rbpm.normal;

public final class R$dimen {
    /**
     * The bp_alert_* dimensions run from entry 0x06 to 0x12; ampm_text_size, at 0x0d, sorts after
     * the two ampm margins at 0x0e and 0x0f.
     */
    public static final int bp_alert_ampm_margin_left=0x7f0a000e;
    public static final int bp_alert_ampm_margin_top=0x7f0a000f;
    public static final int bp_alert_ampm_text_size=0x7f0a000d;
    public static final int bp_alert_clock_margin_bottom=0x7f0a0009;
    public static final int bp_alert_clock_margin_left=0x7f0a000a;
    public static final int bp_alert_delete_btn_margin_buttom=0x7f0a0011;
    public static final int bp_alert_delete_btn_margin_right=0x7f0a000b;
    public static final int bp_alert_delete_btn_size=0x7f0a0012;
    public static final int bp_alert_height=0x7f0a0007;
    public static final int bp_alert_margin_left=0x7f0a0006;
    public static final int bp_alert_margin_top=0x7f0a0008;
    public static final int bp_alert_time_margin_buttom=0x7f0a0010;
    public static final int bp_alert_time_text_size=0x7f0a000c;
    /**
     * The two color_kind_* margins hold the top entries, 0x20 and 0x21.
     */
    public static final int color_kind_image_view_margin_left=0x7f0a0020;
    public static final int color_kind_image_view_margin_top=0x7f0a0021;
    public static final int daoxiang_size=0x7f0a0005;
    public static final int half_padding=0x7f0a0004;
    public static final int navagation_back_magin_left=0x7f0a001f;
    public static final int navagation_height=0x7f0a001e;
    /**
     * padding_small, medium and large take entries 0, 1 and 2, so name order lists large first.
     */
    public static final int padding_large=0x7f0a0002;
    public static final int padding_medium=0x7f0a0001;
    public static final int padding_small=0x7f0a0000;
    public static final int report_image_margin_left=0x7f0a0014;
    public static final int report_image_size=0x7f0a0013;
    public static final int report_month_text_size=0x7f0a0015;
    public static final int standard_padding=0x7f0a0003;
    public static final int survery_answer_text_padding=0x7f0a001c;
    public static final int survery_edit_text_height=0x7f0a001d;
    public static final int survery_text_size=0x7f0a001a;
    public static final int survery_title_margin_left=0x7f0a0019;
    public static final int survery_title_text_padding=0x7f0a001b;
    public static final int topic_list_text_height=0x7f0a0017;
    public static final int topic_list_text_size=0x7f0a0016;
    public static final int topic_list_text_width=0x7f0a0018;
  }
