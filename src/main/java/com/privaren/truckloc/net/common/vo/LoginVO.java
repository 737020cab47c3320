/*
 * Holds the login response: user identity, token, feature list, a certification flag, an auth
 * object and a server config map. getConfig and getConfigBoolean read that map with a fallback, so
 * callers get a value even when no configs were set.
 */
package com.privaren.truckloc.net.common.vo;

import java.util.List;
import java.util.Map;

/**
 * The login answer, cached by CacheUtils; it also holds the server's config map.
 */
public class LoginVO {
    private String userName;
    private String userId;
    private String token;
    private List<UserFeatureVO> userFeatures;
    private Map<String, String> configs;
    private boolean certification;
    private ZyAuthVO zyAuth;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<UserFeatureVO> getUserFeatures() {
        return userFeatures;
    }

    public void setUserFeatures(List<UserFeatureVO> userFeatures) {
        this.userFeatures = userFeatures;
    }

    public void setConfigs(Map<String, String> configs) {
        this.configs = configs;
    }

    public boolean isCertification() {
        return certification;
    }

    public ZyAuthVO getZyAuth() {
        return zyAuth;
    }

    /**
     * Falls back to defaultValue when no map was set and when the key is absent or maps to null;
     * an empty string stored under a key is returned as it is.
     */
    public String getConfig(String key, String defaultValue) {
        String value = configs == null ? null : configs.get(key);
        return value == null ? defaultValue : value;
    }

    /**
     * The default goes through text and back: a missing key with default true yields "true", then
     * true; any stored value other than a case-insensitive "true", such as "1", reads as false.
     */
    public boolean getConfigBoolean(String key, boolean defaultValue) {
        return Boolean.parseBoolean(getConfig(key, String.valueOf(defaultValue)));
    }
}
