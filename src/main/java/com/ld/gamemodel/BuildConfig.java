package com.ld.gamemodel;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ld.gamemodel";
  public static final String BUILD_TYPE = "release";
}
