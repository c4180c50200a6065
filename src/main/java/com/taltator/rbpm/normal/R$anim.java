/*
 * Maps each animation resource name to the int ID that Android APIs taking an animation, such as
 * AnimationUtils.loadAnimation, expect. The top byte 0x7f marks the app package, the next byte
 * 0x04 the type, and the low 16 bits the entry, so left_in, 0x7f040006, is entry 6.
 */
package com.taltator.rbpm.normal;

public final class R$anim {
    public static final int change_id_left_in=0x7f040000;
    public static final int change_id_left_out=0x7f040001;
    public static final int change_id_right_in=0x7f040002;
    public static final int change_id_right_out=0x7f040003;
    public static final int down_one=0x7f040004;
    public static final int down_two=0x7f040005;
    public static final int left_in=0x7f040006;
    public static final int left_out=0x7f040007;
    public static final int right_in=0x7f040008;
    public static final int right_out=0x7f040009;
    public static final int top_one=0x7f04000a;
    public static final int top_two=0x7f04000b;
    public static final int umeng_fb_slide_in_from_left=0x7f04000c;
    public static final int umeng_fb_slide_in_from_right=0x7f04000d;
    public static final int umeng_fb_slide_out_from_left=0x7f04000e;
    public static final int umeng_fb_slide_out_from_right=0x7f04000f;
  }
