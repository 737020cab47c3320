/*
 * Holds an action string and a nested object carrying a preUserId, with setters that return this
 * for chaining. The nested class is static and Serializable, so it serializes with the outer bean
 * and can be built on its own.
 */
package com.privaren.truckloc.ui.bean;

import java.io.Serializable;

public class ZyAuthBean implements Serializable {
    private String action;
    private ZyAuthUserId data;

    public String getAction() {
        return action;
    }

    public ZyAuthBean setAction(String action) {
        this.action = action;
        return this;
    }

    public ZyAuthUserId getData() {
        return data;
    }

    public ZyAuthBean setData(ZyAuthUserId data) {
        this.data = data;
        return this;
    }

    public static class ZyAuthUserId implements Serializable {
        private String preUserId;

        public String getPreUserId() {
            return preUserId;
        }

        public ZyAuthUserId setPreUserId(String preUserId) {
            this.preUserId = preUserId;
            return this;
        }
    }

}
