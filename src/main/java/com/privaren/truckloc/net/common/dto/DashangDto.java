/*
 * Plain holder for a nickname and a remark that does not extend BaseDto; both setters return this
 * for chaining.
 */
package com.privaren.truckloc.net.common.dto;

public class DashangDto {

    private String nickName;//  用户昵称
    private String remark;// 留言

    public String getNickName() {
        return nickName;
    }

    public String getRemark() {
        return remark;
    }

    public DashangDto setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public DashangDto setRemark(String remark) {
        this.remark = remark;
        return this;
    }
}
