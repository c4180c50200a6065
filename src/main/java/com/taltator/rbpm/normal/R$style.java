/*
 * Assigns each style and theme an int ID, type byte 0x08, as taken by Activity.setTheme or a
 * Dialog constructor; AppBaseTheme is entry 0, and ShareButton, entry 7, is the last.
 */
package com.taltator.rbpm.normal;

public final class R$style {
    public static final int AlertDialog=0x7f080002;
    public static final int AppBaseTheme=0x7f080000;
    public static final int AppTheme=0x7f080001;
    public static final int MyDialog=0x7f080003;
    public static final int ResultButton=0x7f080006;
    public static final int ShareButton=0x7f080007;
    public static final int Theme_AddDrugTimes=0x7f080004;
    public static final int list_item_single=0x7f080005;
  }
