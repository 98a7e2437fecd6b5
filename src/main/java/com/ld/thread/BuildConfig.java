package com.ld.thread;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ld.thread";
  public static final String BUILD_TYPE = "release";
}
