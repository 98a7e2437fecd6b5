/*
 * Holds a debug flag and a default tag for the whole process, plus static level methods d, i, v, w
 * and e in tag-and-message and message-only forms. Each level method reads isDebug inside a try
 * block and passes any Throwable to MethodExceptionHandler. setTag replaces the shared TAG.
 */
package com.ld.cloud.sdk.base.util;

import com.ld.phonestore.network.method.MethodExceptionHandler;

public class LogUtil {

  /**
   * Both fields are public static and shared by every caller in the process, so setTag and a
   * direct assignment change the same TAG.
   */
  public static boolean isDebug = true;
  public static String TAG = "LOG";

  public static void setTag(String tag) {
    try {
      TAG = tag;
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

  public static void d(String tag, String msg) {
    try {
      if (isDebug) {
      }
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

  public static void i(String tag, String msg) {
    try {
      if (isDebug) {
      }
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

  public static void v(String tag, String msg) {
    try {
      if (isDebug) {
      }
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

  public static void w(String tag, String msg) {
    try {
      if (isDebug) {
      }
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

  public static void e(String tag, String msg) {
    try {
      if (isDebug) {
      }
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

  /**
   * The message-only forms take no tag argument and otherwise follow the same flag check as the
   * two-argument forms.
   */
  public static void d(String msg) {
    try {
      if (isDebug) {
      }
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

  public static void i(String msg) {
    try {
      if (isDebug) {
      }
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

  public static void v(String msg) {
    try {
      if (isDebug) {
      }
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

  public static void w(String msg) {
    try {
      if (isDebug) {
      }
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

  public static void e(String msg) {
    try {
      if (isDebug) {
      }
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

}
