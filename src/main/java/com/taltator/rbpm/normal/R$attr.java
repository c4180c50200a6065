/*
 * Declares no constants, so no attribute ID can be named through it.
 */
package com.taltator.rbpm.normal;

public final class R$attr {
  }
