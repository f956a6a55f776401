/*
 * Groups the five drawer attribute identifiers into one array and gives each attribute's index
 * within it.
 */
package com.rd.rdflowdrawer_core;

public final class R$styleable {
  public static final int[] ElasticDrawer;
  public static final int ElasticDrawer_edMaxAnimationDuration = 0;
  public static final int ElasticDrawer_edMenuBackground = 1;
  public static final int ElasticDrawer_edMenuSize = 2;
  public static final int ElasticDrawer_edPosition = 3;
  public static final int ElasticDrawer_edTouchBezelSize = 4;
  
  static
  {
    // Slot order matches the index constants above, so slot 0 holds the same value as
    // edMaxAnimationDuration in R$attr and slot 4 holds edTouchBezelSize.
    int[] arrayOfInt = new int[5];
    arrayOfInt[0] = 2130969112;
    arrayOfInt[1] = 2130969113;
    arrayOfInt[2] = 2130969114;
    arrayOfInt[3] = 2130969115;
    arrayOfInt[4] = 2130969116;
    ElasticDrawer = arrayOfInt;
  }

  private R$styleable() {}
}
