/*
 * Holds the IDs of array resources, type byte 0x09; the list is sorted by name, so user_type is
 * entry 0 even though it comes last.
 */
package com.taltator.rbpm.normal;

public final class R$array {
    public static final int day_number=0x7f090004;
    public static final int drug_alert=0x7f090005;
    public static final int jykl_user_type=0x7f090002;
    public static final int uc_user_type=0x7f090001;
    public static final int user_info_type=0x7f090003;
    public static final int user_type=0x7f090000;
  }
