/*
 * Stores settings in one private preferences file named share_data, through a Context saved by
 * init.
 */
package com.privaren.truckloc.net.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain key/value settings; get is typed by its default (Boolean, else String).
 */
public class SharePreferenceUtils {
    private static Context context;

    /**
     * init must run before get or put, because getPreferences dereferences the saved context.
     */
    public static void init(Context mContext) {
        context = mContext;
    }

    public static Context getContext() {
        return context;
    }

    private static SharedPreferences getPreferences() {
        return context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    public static Object get(String key, Object defaultValue) {
        // Only a Boolean default reads a boolean; any other default, such as Integer 5, reads a
        // string, so get returns "5", not 5.
        if (defaultValue instanceof Boolean) {
            return getPreferences().getBoolean(key, (Boolean) defaultValue);
        }
        return getPreferences().getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }

    /**
     * Values other than Boolean are stored as their text, matching how get reads them back.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply updates memory at once and writes the file in the background, so a following get
        // sees the value.
        editor.apply();
    }
}
