/*
 * Request body for registration: the inherited user name and password, plus the SMS code.
 */
package com.privaren.truckloc.net.common.dto;

public class RegisterBySmsCodeDto extends UserNameDto {
    private String smsCode;

    public RegisterBySmsCodeDto(String userName, String userPassword, String smsCode) {
        super(userName, userPassword);
        this.smsCode = smsCode;
    }
}
