package com.ld.phonestore;

public class BR {
  /**
   * Binding variable ids; _all at 0 stands for every property at once.
   */
  public static final int _all = 0;

  public static final int click = 1;

  public static final int m = 2;

  public static final int model = 3;

  public static final int state = 4;
}
