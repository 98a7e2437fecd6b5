/*
 * Wraps an MMKV key-value store behind typed encode and decode calls, using either a lazily
 * created shared instance over the default store or an instance over a store named by the caller.
 * Every write checks mmkv for null and hands any Throwable to MethodExceptionHandler, while reads
 * return a fixed fallback when mmkv is null. Objects, maps and lists are stored by
 * Java-serializing them, Base64-encoding the bytes and writing the text with encodeString, and get
 * reverses that path. init must run before any instance is created, because MMKV opens stores only
 * after initialize.
 */
package com.ld.cloud.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.tencent.mmkv.MMKV;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public class MMKVHelper {

    /**
     * The store every method reads and writes. It is set once in a constructor and handed out
     * unchanged by getMmkv.
     */
    private MMKV mmkv;
    /**
     * The shared instance, built on the first call to get(). Instances made with the public named
     * constructor are separate and are not cached here.
     */
    private static MMKVHelper sInstance;

    private MMKVHelper(){
        mmkv = MMKV.defaultMMKV();
    }

    public MMKVHelper(String name){
        mmkv = MMKV.mmkvWithID(name);
    }

    /**
     * Double-checked creation: the outer check avoids taking the lock after the first call, and
     * the inner check stops two threads that both saw null from each creating an instance.
     */
    public static MMKVHelper get() {
        if (sInstance == null) {
            synchronized (MMKVHelper.class) {
                if (sInstance == null) {
                    sInstance = new MMKVHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * init mmkv
     * */
    public static void init(Context context){
        // A failure here goes to the handler rather than being thrown, so startup carries on. The
        // printed root is the directory MMKV chose for its files.
        try {
            String root = MMKV.initialize(context);
            System.out.println("mmkv root: " + root);
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    public void encodeBoolean(String key,boolean value){
        try {
            if (mmkv!=null){
                mmkv.encode(key, value);
            }
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    /**
     * A missing key and a null store both give false.
     */
    public boolean decodeBoolean(String key){
        if (mmkv!=null){
            return mmkv.decodeBool(key,false);
        }
        return false;
    }

    public boolean decodeBoolean(String key,boolean defaultValue){
        if (mmkv!=null){
            return mmkv.decodeBool(key,defaultValue);
        }
        return defaultValue;
    }

    public void encodeString(String key, String value) {
        try {
            if (mmkv!=null){
                mmkv.encode(key, value);
            }
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    /**
     * A null store gives an empty string. For a present store with no value under the key,
     * whatever MMKV returns is passed through, and get treats both cases alike through
     * TextUtils.isEmpty.
     */
    public String decodeString(String key) {
        if (mmkv!=null){
            return mmkv.decodeString(key);
        }
        return "";
    }

    public String decodeStringWithDefault(String key, String defaultValue) {
        if (mmkv!=null){
            return mmkv.decodeString(key,defaultValue);
        }
        return defaultValue;
    }

    public void encodeFloat(String key,float value){
        try {
            if (mmkv!=null){
                mmkv.encode(key, value);
            }
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    public float decodeFloat(String key){
        if (mmkv!=null){
            return mmkv.decodeFloat(key);
        }
        return 0f;
    }

    /**
     * Takes no default argument; a missing key and a null store both read as 0f.
     */
    public float decodeFloatWithDefault(String key){
        if (mmkv!=null){
            return mmkv.decodeFloat(key,0f);
        }
        return 0f;
    }

    public void encodeInt(String key,int value){
        try {
            if (mmkv!=null){
                mmkv.encode(key, value);
            }
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    /**
     * A null store yields -1 here, while the WithDefault variants fall back to 0 or to the
     * caller's value instead.
     */
    public int decodeInt(String key){
        if (mmkv!=null){
            return mmkv.decodeInt(key);
        }
        return -1;
    }

    public int decodeIntWithDefault(String key){
        if (mmkv!=null){
            return mmkv.decodeInt(key,0);
        }
        return 0;
    }

    public int decodeIntWithDefault(String key, int defaultValue){
        if (mmkv!=null){
            return mmkv.decodeInt(key,defaultValue);
        }
        return defaultValue;
    }

    public void encodeLong(String key,long value){
        try {
            if (mmkv!=null){
                mmkv.encode(key, value);
            }
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    /**
     * As with decodeInt, a null store gives -1L rather than the 0L of decodeLongWithDefault.
     */
    public long decodeLong(String key){
        if (mmkv!=null){
            return mmkv.decodeLong(key);
        }
        return -1L;
    }

    public long decodeLongWithDefault(String key){
        if (mmkv!=null){
            return mmkv.decodeLong(key,0L);
        }
        return 0L;
    }

    public void encodeSet(String key, String value){
        try {
            if (mmkv!=null){
                mmkv.encode(key, value);
            }
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    public void encodeSetString(String key,Set<String> value){
        try {
            if (mmkv!=null){
                mmkv.encode(key, value);
            }
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    /**
     * Returns a raw Set, or null when the store is null.
     */
    public Set decodeSet(String key){
        if (mmkv!=null){
            return mmkv.decodeStringSet(key);
        }
        return null;
    }

    public Set<String> decodeSetString(String key,Set<String> defaultValue){
        if (mmkv!=null){
            return mmkv.decodeStringSet(key,defaultValue);
        }
        return defaultValue;
    }

    /**
     *  保存Object类型数据到mmkv，T的类型为Object，子类都可以保存
     * @param key 存储在MMKV中的key
     * @param object 子类对象
     */
    public void put(String key, Object object) throws IOException {
        // A null object writes nothing, so any earlier value under the key stays in place;
        // removeValueForKey is the way to clear it.
        if (object == null) {
            return;
        }
        try {
            // 序列化对象
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            // The serialized bytes are turned into text so they fit a string entry. For example,
            // 30 bytes encode to 40 Base64 characters. Base64.DEFAULT also adds line breaks, which
            // get accepts because it decodes with the same flag.
            String string = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            baos.close();
            oos.close();
            // The write goes through encodeString, so it shares that method's null-store check.
            // Serialization errors, such as a field that is not Serializable, are caught below and
            // passed to the handler, so callers see no exception.
            encodeString(key,string);
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    /**
     *  读取mmkv中T类型对象，T的类型为Object，子类都可以读取
     * @param key 存储在MMKV中的key
     * @return T 子类对象
     */
    public Object get(String key) throws IOException, ClassNotFoundException {
        String imgBase64 = decodeString(key);
        // A missing key, an empty string and a null store all end here with null, before any
        // decoding happens.
        if (TextUtils.isEmpty(imgBase64)) {
            return null;
        }

        byte[] base64Bytes = Base64.decode(imgBase64.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
        ObjectInputStream ois = new ObjectInputStream(bais);
        // Unlike put, this method catches nothing. Malformed Base64, a corrupt stream or a class
        // that cannot be found all propagate to the caller.
        Object data = ois.readObject();
        bais.close();
        ois.close();
        return data;
    }

    /**
     * 将Serializable对象序列化后存储到mmkv
     * @param key 存储到MMKV中的key
     * @param object Serializable子类对象
     * @param <T> 泛型为Serializable子类
     */
    public <T extends Serializable> void putObject(String key, T object) {
        try {
            put(key,object);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    /**
     *  读取mmkv中的对象，按调用方指定的类型返回
     * @param key 存储在MMKV中的key
     */
    public <T extends Serializable> T getObject(String key) {
        try {
            // Exceptions from get, including ClassNotFoundException, are printed and turn into
            // null. The cast is unchecked under erasure, so a stored value of another type is not
            // caught here; it fails where the caller uses it as T.
            return (T) get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 以object类型在mmkv中存储Map
     * @param key 存储到MMKV中的key
     * @param map Map<K, V>或HashMap<K, V>
     * @param <K> 泛型为Serializable子类
     * @param <V> 泛型为Serializable子类才能传入map
     */
    public <K extends Serializable, V  extends Serializable> void putMap(String key, Map<K, V> map) {
        try {
            put(key,map);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    /**  读取mmkv中Map，按调用方指定的泛型返回
     * @param key 存储在MMKV中的key
     */
    public <K extends Serializable, V  extends Serializable> Map<K, V> getMap(String key) {
        try {
            // Erasure means neither the map type nor its key and value types are checked here. A
            // wrong guess fails later, when an entry is used as K or V.
            return (Map<K, V>) get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 以object类型在mmkv中存储List
     * @param key 存储到MMKV中的key
     * @param list List<T>或ArrayList<T>，元素为Serializable子类
     */
    public void putList(String key, List<? extends Serializable> list) {
        try {
            put(key,list);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    /**  读取mmkv中List，按调用方指定的泛型返回
     * @param key 存储在MMKV中的key
     */
    public <E extends Serializable> List<E> getList(String key) {
        try {
            // As with getMap, the element type is unchecked, and any failure to read or decode
            // returns null.
            return (List<E>) get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void removeValueForKey(String key){
        try {
            if (mmkv!=null){
                mmkv.removeValueForKey(key);
            }
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    /**
     * Exposes the underlying store so callers can use MMKV calls not wrapped here. Writes made
     * through it skip the null checks and exception handling above.
     */
    public MMKV getMmkv() {
        return mmkv;
    }
}
