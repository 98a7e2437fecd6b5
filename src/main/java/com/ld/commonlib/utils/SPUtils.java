/*
 * Wraps SharedPreferences for reading and writing single values in a named preference file, and
 * defines key-name constants for callers. put chooses the typed setter from the runtime type of
 * the value, and get chooses the typed getter from the type of the default. Writes go through
 * SharedPreferencesCompat, which prefers the asynchronous apply and falls back to the synchronous
 * commit. Every method opens the file by name in MODE_PRIVATE on each call.
 */
package com.ld.commonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SPUtils {

    /**
     * 默认保存数据的ＳＰ名称
     */
    public static final String DEFAULT_NAME = "config";
    /**
     * When a constant is passed as a fileName or key, its exact text identifies the stored data,
     * so changing a value leaves earlier saves under the old name.
     */
    public static final String FIRST_INSTALL = "FirstInstall";
    public static final String PAY_STYLE = "pay_style";   //计费方式
    public static final String DEVICE_ID = "device_id";   //设备id
    public static final String GAME_SEARCH_HISTORY_KEY = "game_search_history"; //游戏下载搜索历史
    public static final String POST_SEARCH_HISTORY_KEY = "post_search_history"; //博主搜素历史
    public static final String DEBUG_HOST = "debug_host";
    public static final String CHANNEL_NAME = "channel_name";
    public static final String SUN_CHANNEL_ID = "sun_channel_id";
    public static final String GAME_DETAIL_INFO = "GAME_DETAIL_INFO";   //游戏详情信息
    public static final String YUN_NAME = "yun";
    public static final String PAGE_CACHE = "page_cache";   //页面缓存

    public static final String PAGE_CACHE_JSON = "page_cache_json";
    public static final String AD_CACHE = "ad_cache";//广告缓存
    public static final String AD_CACHE_KEY = "ad_cache_key";//缓存key

    public static final String AD_DATA = "ad_data";//广告数据缓存

    public static final String DRAFTS = "drafs";   //草稿箱
    public static final String DRAFTS_KEY = "drafs_bbs"; //草稿key
    public static final String MAIN_PAGE_RECOMMEND_DATA = "main_data"; //主页数据缓存

    public static final String SEARCH_HISTORY = "search_history"; //搜索历史缓存
    public static final String VIP_DIALOG_SHOW = "vip_dialog_show";  //会员提示是否展示过
    public static final String DOWNLOAD_RECORD = "download_record";  //下载记录
    public static final String SUBSCRIBE_GAME = "subscribe_game";  //预约记录

    public static final String SHOW_USER_AGREEMENT = "show_user_agreement";

    public static final String UNIVERSITY_DOWNLOAD = "university_download";

    /**
     * 保存数据的方法，我们需要拿到保存数据的具体类型，然后根据类型调用不同的保存方法
     *
     * @param context
     * @param fileName SP文件名
     * @param key
     * @param data
     */
    public static void put(Context context, String fileName, String key, Object data) {
        // A null context makes the write a silent no-op. Only put checks this; the other methods
        // call getSharedPreferences on the context directly.
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (data instanceof String) {
            editor.putString(key, (String) data);
        } else if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        } else {
            // Any other type is stored as its toString text, so a Double 1.5 is saved as the
            // String "1.5" and must be read back with a String default. A null data reaches this
            // branch and throws NullPointerException.
            editor.putString(key, data.toString());
        }

        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 获取保存的数据的方法，我们根据默认值的到保存的数据的具体类型，然后调用相对应的方法获取值
     *
     * @param context
     * @param fileName SP文件名
     * @param key
     * @param defaultObject
     * @return
     */
    public static Object get(Context context, String fileName, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        // The type of the default decides which getter runs. Reading a key saved with another type
        // throws ClassCastException from SharedPreferences; for example, get with default 0 on a
        // key saved as "5".
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            // Defaults of any other type, including null, are returned unchanged without reading
            // the file.
            return defaultObject;
        }
    }

    /**
     * 移除某个key值已经对应的值
     *
     * @param context
     * @param fileName SP文件名
     * @param key
     */
    public static void remove(Context context, String fileName, String key) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清除所有数据
     *
     * @param context
     * @param fileName SP文件名
     */
    public static void clear(Context context, String fileName) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Empties only the named file; other preference files are untouched.
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 查询某个key是否已经存在
     *
     * @param context
     * @param fileName SP文件名
     * @param key
     * @return
     */
    public static boolean contains(Context context, String fileName, String key) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     *
     * @param context
     * @param fileName SP文件名
     * @return
     */
    public static Map<String, ?> getAll(Context context, String fileName) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class SharedPreferencesCompat {
        /**
         * Looked up once, when the nested class is first used, so the reflection cost is paid a
         * single time.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * Returns null only if Editor has no public apply method, which sends every write to
         * commit.
         */
        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        /**
         * apply queues the disk write and returns at once, while commit writes synchronously;
         * commit's boolean result is ignored here. Any of the caught reflection errors also drops
         * through to commit, so the edit is still written.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }
}
