/*
 * Wraps a single shared Gson with default settings; the Type overload reads generic targets such
 * as a ResponseBean with typed data.
 */
package app.net;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON reading and writing with one Gson instance.
 */
public class JsonUtil {
    public static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
