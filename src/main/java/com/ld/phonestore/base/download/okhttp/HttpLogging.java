package com.ld.phonestore.base.download.okhttp;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Discards every message, so an HttpLoggingInterceptor using this logger prints nothing at any
 * level.
 */
public class HttpLogging implements HttpLoggingInterceptor.Logger {
  @Override public void log(String message) {
    // 不输出日志
  }
}
