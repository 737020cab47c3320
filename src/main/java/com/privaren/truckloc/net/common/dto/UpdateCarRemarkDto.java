/*
 * Adds a record id and remark text to the user name and password held by UserNameDto.
 */
package com.privaren.truckloc.net.common.dto;

public class UpdateCarRemarkDto extends UserNameDto {
    private long id;

    private String remark;

    /**
     * Only the credentials are taken here; id stays 0 and remark null until the chained setters
     * run.
     */
    public UpdateCarRemarkDto(String userName, String password) {
        super(userName, password);
    }

    public long getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public UpdateCarRemarkDto setId(long id) {
        this.id = id;
        return this;
    }

    public UpdateCarRemarkDto setRemark(String remark) {
        this.remark = remark;
        return this;
    }
}
