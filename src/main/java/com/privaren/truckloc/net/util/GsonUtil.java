/*
 * Builds one shared Gson at class load and routes all JSON through it, so every call writes and
 * reads Date and Timestamp as epoch millisecond numbers.
 */
package com.privaren.truckloc.net.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.Date;

/**
 * The one Gson of the app: Date and Timestamp travel as epoch milliseconds.
 */
public class GsonUtil {
    /**
     * Timestamp needs its own pair because registerTypeAdapter matches the exact class; without
     * it, Timestamp, though a Date subclass, would use Gson's default form. Example: a Date of
     * 1700 ms becomes 1700 and reads back equal.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (src, type, context) -> new JsonPrimitive(src.getTime()))
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, type, context) -> new Date(json.getAsLong()))
            .registerTypeAdapter(Timestamp.class, (JsonSerializer<Timestamp>) (src, type, context) -> new JsonPrimitive(src.getTime()))
            .registerTypeAdapter(Timestamp.class, (JsonDeserializer<Timestamp>) (json, type, context) -> new Timestamp(json.getAsLong()))
            .create();

    public static Gson getGson() {
        return gson;
    }

    /**
     * Takes a Type so that generic targets, such as a List of some class, keep their element type.
     */
    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
