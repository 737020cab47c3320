package com.privaren.truckloc.net.common.dto;

import com.privaren.truckloc.net.BaseDto;

/**
 * A body that carries the user's name and password.
 */
public class UserNameDto extends BaseDto {
    private String userName;
    private String userPassword;

    public UserNameDto(String userName, String userPassword) {
        this.userName = userName;
        this.userPassword = userPassword;
    }
}
