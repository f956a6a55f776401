/*
 * Holds constant integer identifiers for one drawer style attribute and five drawer attributes;
 * the private constructor blocks instantiation.
 */
package com.rd.rdflowdrawer_core;

public final class R$attr {
  public static final int elasticDrawerStyle = 2130969121;
  public static final int edMaxAnimationDuration = 2130969112;
  public static final int edMenuBackground = 2130969113;
  public static final int edMenuSize = 2130969114;
  public static final int edPosition = 2130969115;
  public static final int edTouchBezelSize = 2130969116;

  private R$attr() {}
}
