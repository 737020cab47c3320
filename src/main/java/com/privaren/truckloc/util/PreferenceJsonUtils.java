/*
 * Persists objects and lists as Gson JSON strings through SharePreferenceUtils and reads them back
 * by key, using either a reflective Type for generic collections or a Class. saveList writes an
 * empty string for null, which readObjectByType treats as absent.
 */
package com.privaren.truckloc.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.privaren.truckloc.net.util.SharePreferenceUtils;

import java.lang.reflect.Type;
import java.util.List;

public class PreferenceJsonUtils {

    /**
     * 读取JSON 数据，并转换为对象
     * */
    public static <T> T readObjectByType(String key, Type type){
        // Assumes the stored value is a String; an empty value or malformed JSON yields null
        // instead of an exception.
        String value = (String) SharePreferenceUtils.get(key, "");
        if(!TextUtils.isEmpty(value)){
            try {
                Gson gson = new Gson();
                return gson.fromJson(value, type);
            }catch (Exception e){
                return null;
            }
        }
        return null;
    }

    public static <T> T readObjectByClass(String tag, Class<T> c) {
        String value = (String) SharePreferenceUtils.get(tag, "");
        Gson gson = new Gson();
        return gson.fromJson(value, c);
    }

    /**
     * 保存JSON 数据
     * */
    public static void saveList(String key, List list) {
        if(list != null){
            Gson gson = new Gson();
            SharePreferenceUtils.put(key, gson.toJson(list));
        }else {
            SharePreferenceUtils.put(key, "");
        }
    }

    public static void saveString(String key, String value){
        SharePreferenceUtils.put(key, value);
    }
}
