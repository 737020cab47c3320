/*
 * Adds a preUserId to a request whose name and password go to the UserNameDto constructor;
 * preUserId stays null unless the chained setter sets it.
 */
package com.privaren.truckloc.net.common.dto;

public class AddZyUserAuthDto extends UserNameDto {

    private String preUserId;

    public AddZyUserAuthDto(String userName, String userPassword) {
        super(userName, userPassword);
    }

    public String getPreUserId() {
        return preUserId;
    }

    public AddZyUserAuthDto setPreUserId(String preUserId) {
        this.preUserId = preUserId;
        return this;
    }
}
