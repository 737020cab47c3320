/*
 * Holds one appreciation entry: a remark, an amount, a submit time, a nickname and a user name.
 * Setters return this, so an entry can be filled in one chained expression.
 */
package com.privaren.truckloc.net.common.vo;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class DashangVO {
    // 备注
    private String remark;
    // 赞赏金额
    private BigDecimal price;
    // 提交时间
    private Timestamp createTime;
    // 昵称
    private String nickName;
    // 用户名
    private String userName;

    public Timestamp getCreateTime() {
        return createTime;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * BigDecimal keeps the amount exact, without the binary rounding a double would add.
     */
    public BigDecimal getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * createTime is a java.sql.Timestamp, stored as given with no copy made.
     */
    public DashangVO setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
        return this;
    }

    public DashangVO setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public DashangVO setPrice(BigDecimal price) {
        this.price = price;
        return this;
    }

    public DashangVO setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public DashangVO setUserName(String userName) {
        this.userName = userName;
        return this;
    }
}
