/*
 * Pairs each server config key with a fallback value kept as text; the typed getters parse that
 * text on every call.
 */
package com.privaren.truckloc.net.constants;

/**
 * Server config keys with the value used when the server sends none.
 */
public enum SysConfigEnum {
    FIRST_FREE("first_free", "false"),
    FREE_TRIALS("free_trials", "1");

    private final String keyName;
    private final String value;

    SysConfigEnum(String keyName, String value) {
        this.keyName = keyName;
        this.value = value;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getValue() {
        return value;
    }

    /**
     * FIRST_FREE gives false here, and FREE_TRIALS gives 1 from getValueInt; getValueInt on
     * FIRST_FREE throws NumberFormatException.
     */
    public boolean getValueBoolean() {
        return Boolean.parseBoolean(value);
    }

    public int getValueInt() {
        return Integer.parseInt(value);
    }
}
