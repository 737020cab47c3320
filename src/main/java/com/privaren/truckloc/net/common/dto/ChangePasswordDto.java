/*
 * Password-change request that keeps password and newPassword in public fields, next to the
 * credentials passed to the UserNameDto constructor.
 */
package com.privaren.truckloc.net.common.dto;

public class ChangePasswordDto extends UserNameDto {

    public String password;
    public String newPassword;

    public ChangePasswordDto(String userName, String userPassword, String password, String newPassword) {
        super(userName, userPassword);
        this.password = password;
        this.newPassword = newPassword;
    }
}
