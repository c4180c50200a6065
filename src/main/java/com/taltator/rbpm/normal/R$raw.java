/*
 * Gives each raw resource an int ID, type byte 0x05, for APIs that open one by ID, such as
 * Resources.openRawResource or MediaPlayer.create; 31 constants cover entries 0x00 to 0x1e.
 */
package com.taltator.rbpm.normal;

public final class R$raw {
    public static final int alert=0x7f050000;
    public static final int beep=0x7f050001;
    /**
     * bp_warning_1 to _8 are 0x02 to 0x09, so bp_warning_n is 0x7f050001 + n.
     */
    public static final int bp_warning_1=0x7f050002;
    public static final int bp_warning_2=0x7f050003;
    public static final int bp_warning_3=0x7f050004;
    public static final int bp_warning_4=0x7f050005;
    public static final int bp_warning_5=0x7f050006;
    public static final int bp_warning_6=0x7f050007;
    public static final int bp_warning_7=0x7f050008;
    public static final int bp_warning_8=0x7f050009;
    public static final int chime=0x7f05000a;
    public static final int fallbackring=0x7f05000b;
    public static final int in_call_alarm=0x7f05000c;
    public static final int maibo=0x7f05000d;
    public static final int myc_high=0x7f05000e;
    public static final int myc_low=0x7f05000f;
    public static final int myc_normal=0x7f050010;
    public static final int nidessy=0x7f050011;
    /**
     * Name order puts number10 and number100 between number1 and number2, so the digit resources
     * are not consecutive: number0 + 3 is 0x7f050015, which is number100, not number3
     * (0x7f050017).
     */
    public static final int number0=0x7f050012;
    public static final int number1=0x7f050013;
    public static final int number10=0x7f050014;
    public static final int number100=0x7f050015;
    public static final int number2=0x7f050016;
    public static final int number3=0x7f050017;
    public static final int number4=0x7f050018;
    public static final int number5=0x7f050019;
    public static final int number6=0x7f05001a;
    public static final int number7=0x7f05001b;
    public static final int number8=0x7f05001c;
    public static final int number9=0x7f05001d;
    public static final int szy=0x7f05001e;
  }
