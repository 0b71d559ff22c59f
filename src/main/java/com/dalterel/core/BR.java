/*
 * Declares seven int constants, with _all fixed at 0 and the other names numbered 1 to 6.
 */
package com.dalterel.core;

public class BR {
  public static final int _all = 0;

  public static final int config = 1;

  public static final int item = 2;

  public static final int point = 3;

  public static final int popup = 4;

  public static final int user = 5;

  public static final int viewModel = 6;
}
