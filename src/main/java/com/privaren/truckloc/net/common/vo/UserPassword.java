package com.privaren.truckloc.net.common.vo;

/**
 * The saved login; both fields are null when no user is saved.
 */
public class UserPassword {
    private String userName;
    private String password;

    public UserPassword() {
    }

    public UserPassword(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
