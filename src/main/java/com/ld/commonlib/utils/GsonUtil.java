package com.ld.commonlib.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Gson helpers over one shared Gson. */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> String listToJson(List<T> list) {
        return GSON.toJson(list);
    }

    /** Parses a JSON array into a list of cls; null or blank input gives an empty list. */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return list;
        }
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(GSON.fromJson(element, cls));
        }
        return list;
    }

    public static <T> T getDataInfo(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /** Parses a JSON object into a map; null or blank input gives an empty map. */
    public static Map<String, Object> jsonStringToMap(String json) {
        if (json == null || json.trim().isEmpty()) {
            return new HashMap<>();
        }
        Type type = new TypeToken<Map<String, Object>>() { }.getType();
        Map<String, Object> map = GSON.fromJson(json, type);
        return map == null ? new HashMap<>() : map;
    }
}
