/*
 * Holds the single menu ID, type byte 0x0c, entry 0.
 */
package com.taltator.rbpm.normal;

public final class R$menu {
    public static final int activity_main=0x7f0c0000;
  }
