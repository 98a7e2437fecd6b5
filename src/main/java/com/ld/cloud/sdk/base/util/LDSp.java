/*
 * Wraps a named SharedPreferences file in one cached instance per file name, shared across the
 * process through a static map. getInstance maps a blank or null name to a fixed default name and
 * creates the wrapper once under a class lock, and later calls with the same name reuse it. Each
 * typed put, remove and clear opens a fresh editor and either applies it, which queues the disk
 * write, or commits it synchronously, and any Throwable goes to MethodExceptionHandler. Getters
 * read straight from the preferences with a per-type fallback value.
 */
package com.ld.cloud.sdk.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;
import java.util.Set;

/**
 * desc   : SP相关工具类
 */
public final class LDSp {

  /**
   * The map is keyed by file name only, so the mode passed with the first request for a name is
   * the one that sticks, and a later call with another mode gets the existing instance.
   */
  private final static Map<String, LDSp> SP_UTILS_MAP = new ConcurrentHashMap<>();
  private SharedPreferences sp;

  private LDSp(final Context context, final String spName) {
    // The application context is used so that the cached preferences are not tied to the caller's
    // Activity.
    sp = context.getApplicationContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
  }

  private LDSp(final Context context, final String spName, final int mode) {
    sp = context.getApplicationContext().getSharedPreferences(spName, mode);
  }

  //获取SP实例对象
  public static LDSp getInstance(final Context context) {
    return getInstance(context, "");
  }

  public static LDSp getInstance(final Context context, final int mode) {
    return getInstance(context, "", mode);
  }

  public static LDSp getInstance(final Context context, final String spName) {
    return getInstance(context, spName, Context.MODE_PRIVATE);
  }

  public static LDSp getInstance(final Context context, final String spName, final int mode) {
    // null, empty or all-whitespace names such as "  " all resolve to the same file, "spUtils".
    String spUtilsName = isSpace(spName) ? "spUtils" : spName;
    LDSp spUtils = SP_UTILS_MAP.get(spUtilsName);
    if (spUtils == null) {
      // The lookup is double-checked: the second get under the lock stops two threads that both
      // missed from creating and storing two instances for one name.
      synchronized (LDSp.class) {
        spUtils = SP_UTILS_MAP.get(spUtilsName);
        if (spUtils == null) {
          spUtils = new LDSp(context, spUtilsName, mode);
          SP_UTILS_MAP.put(spUtilsName, spUtils);
        }
      }
    }
    return spUtils;
  }

  private static boolean isSpace(final String s) {
    if (s == null) {
      return true;
    }
    // The loop returns false at the first non-whitespace character, and an empty string never
    // enters it, so it counts as blank.
    for (int i = 0, len = s.length(); i < len; ++i) {
      if (!Character.isWhitespace(s.charAt(i))) {
        return false;
      }
    }
    return true;
  }

  //存储数据
  public void put(@NonNull final String key, final String value) {
    try {
      // The default path uses apply, which updates memory at once and writes to disk in the
      // background. The outer try only repeats the inner catch.
      put(key, value, false);
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

  /**
   * Each call builds its own editor, so two put calls are two separate writes rather than one
   * atomic change.
   */
  public void put(@NonNull final String key, final String value, final boolean isCommit) {
    try {
      if (isCommit) {
        // commit blocks until the write finishes, and its boolean result is discarded here.
        sp.edit().putString(key, value).commit();
      } else {
        sp.edit().putString(key, value).apply();
      }
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

  public void put(@NonNull final String key, final int value) {
    try {
      put(key, value, false);
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

  public void put(@NonNull final String key, final int value, final boolean isCommit) {
    try {
      if (isCommit) {
        sp.edit().putInt(key, value).commit();
      } else {
        sp.edit().putInt(key, value).apply();
      }
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

  public void put(@NonNull final String key, final long value) {
    try {
      put(key, value, false);
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

  public void put(@NonNull final String key, final long value, final boolean isCommit) {
    try {
      if (isCommit) {
        sp.edit().putLong(key, value).commit();
      } else {
        sp.edit().putLong(key, value).apply();
      }
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

  public void put(@NonNull final String key, final float value) {
    try {
      put(key, value, false);
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

  public void put(@NonNull final String key, final float value, final boolean isCommit) {
    try {
      if (isCommit) {
        sp.edit().putFloat(key, value).commit();
      } else {
        sp.edit().putFloat(key, value).apply();
      }
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

  public void put(@NonNull final String key, final boolean value) {
    try {
      put(key, value, false);
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

  public void put(@NonNull final String key, final boolean value, final boolean isCommit) {
    try {
      if (isCommit) {
        sp.edit().putBoolean(key, value).commit();
      } else {
        sp.edit().putBoolean(key, value).apply();
      }
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

  public void put(@NonNull final String key, final Set<String> value) {
    try {
      put(key, value, false);
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

  public void put(@NonNull final String key, final Set<String> value, final boolean isCommit) {
    try {
      if (isCommit) {
        sp.edit().putStringSet(key, value).commit();
      } else {
        sp.edit().putStringSet(key, value).apply();
      }
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

  //获取存储数据
  public String getString(@NonNull final String key) {
    // A missing key reads as an empty string here. The other no-default getters fall back to -1
    // for numbers, false for booleans and an empty set.
    return getString(key, "");
  }

  public String getString(@NonNull final String key, final String defaultValue) {
    // Getters have no try block, so reading a key that was stored under another type lets the
    // ClassCastException from SharedPreferences reach the caller.
    return sp.getString(key, defaultValue);
  }

  public int getInt(@NonNull final String key) {
    return getInt(key, -1);
  }

  public int getInt(@NonNull final String key, final int defaultValue) {
    return sp.getInt(key, defaultValue);
  }

  public long getLong(@NonNull final String key) {
    return getLong(key, -1L);
  }

  public long getLong(@NonNull final String key, final long defaultValue) {
    return sp.getLong(key, defaultValue);
  }

  public float getFloat(@NonNull final String key) {
    return getFloat(key, -1f);
  }

  public float getFloat(@NonNull final String key, final float defaultValue) {
    return sp.getFloat(key, defaultValue);
  }

  public boolean getBoolean(@NonNull final String key) {
    return getBoolean(key, false);
  }

  public boolean getBoolean(@NonNull final String key, final boolean defaultValue) {
    return sp.getBoolean(key, defaultValue);
  }

  public Set<String> getStringSet(@NonNull final String key) {
    // The set returned by SharedPreferences should not be modified by callers, and the default
    // here is an immutable empty set.
    return getStringSet(key, Collections.<String>emptySet());
  }

  public Set<String> getStringSet(@NonNull final String key, final Set<String> defaultValue) {
    return sp.getStringSet(key, defaultValue);
  }

  //获取所有的SP数据
  public Map<String, ?> getAll() {
    return sp.getAll();
  }

  //判断SP中是否有指定的Key数据
  public boolean contains(@NonNull final String key) {
    return sp.contains(key);
  }

  //移除SP中指定的Key对应的数据
  public void remove(@NonNull final String key) {
    try {
      remove(key, false);
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

  public void remove(@NonNull final String key, final boolean isCommit) {
    try {
      if (isCommit) {
        sp.edit().remove(key).commit();
      } else {
        sp.edit().remove(key).apply();
      }
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

  //清除所有的SP数据
  public void clear() {
    try {
      clear(false);
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

  public void clear(final boolean isCommit) {
    try {
      if (isCommit) {
        // clear removes every key in this one file and leaves the other files cached in the map
        // untouched.
        sp.edit().clear().commit();
      } else {
        sp.edit().clear().apply();
      }
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

}
