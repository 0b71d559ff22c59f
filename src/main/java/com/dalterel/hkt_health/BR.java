/*
 * Declares seven int constants from 0 to 6, and convertBrIdToString in DataBinderMapperImpl maps
 * each number back to its field name.
 */
package com.dalterel.hkt_health;

public class BR {
  public static final int _all = 0;

  public static final int config = 1;

  public static final int item = 2;

  public static final int point = 3;

  public static final int popup = 4;

  public static final int user = 5;

  public static final int viewModel = 6;
}
