/*
 * Records one user's access to a feature for a plate, with optional limits on remaining uses and
 * on expiry time. canUseAmount reads the two limit flags and applies each check only when its flag
 * is on. The other members are plain accessors whose setters return this.
 */
package com.privaren.truckloc.net.common.vo;

import java.io.Serializable;
import java.sql.Timestamp;

public class CarQueryFeatureVO implements Serializable {
    // uid
    private long uId;
    // 车牌号
    private String carNo;
    // 创建时间
    private Timestamp createTime;
    // 过期时间
    private Timestamp expireTime;
    // 功能
    private String feature;
    // 是否限制使用次数
    private boolean limitAmount;
    // 是否限制过期时间
    private boolean limitExpireTime;
    // 剩余次数
    private int amount;

    /**
     * Returns false when the use limit is on and fewer than amount uses remain, or when the expiry
     * limit is on and expireTime is null or not after now; with both flags off it is always true.
     * It only checks and never decrements the count. Example: limitAmount true with 3 remaining
     * gives false for 5 and true for 3, since equality passes.
     */
    public boolean canUseAmount(int amount) {
        if (limitAmount) {
            // The parameter shadows the field, so this.amount is the remaining count stored on the
            // object.
            if (this.amount < amount) {
                return false;
            }
        }
        if (limitExpireTime) {
            if (expireTime == null) {
                return false;
            }
            // An expiry equal to the current millisecond already counts as expired.
            if (expireTime.getTime() <= System.currentTimeMillis()) {
                return false;
            }
        }
        return true;
    }

    public int getAmount() {
        return amount;
    }

    public String getCarNo() {
        return carNo;
    }

    public Timestamp getCreateTime() {
        return createTime;
    }

    public Timestamp getExpireTime() {
        return expireTime;
    }

    public String getFeature() {
        return feature;
    }

    public long getuId() {
        return uId;
    }

    public boolean isLimitAmount() {
        return limitAmount;
    }

    public boolean isLimitExpireTime() {
        return limitExpireTime;
    }

    public CarQueryFeatureVO setAmount(int amount) {
        this.amount = amount;
        return this;
    }

    public CarQueryFeatureVO setCarNo(String carNo) {
        this.carNo = carNo;
        return this;
    }

    public CarQueryFeatureVO setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
        return this;
    }

    public CarQueryFeatureVO setExpireTime(Timestamp expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    public CarQueryFeatureVO setFeature(String feature) {
        this.feature = feature;
        return this;
    }

    public CarQueryFeatureVO setLimitAmount(boolean limitAmount) {
        this.limitAmount = limitAmount;
        return this;
    }

    public CarQueryFeatureVO setLimitExpireTime(boolean limitExpireTime) {
        this.limitExpireTime = limitExpireTime;
        return this;
    }

    public CarQueryFeatureVO setuId(long uId) {
        this.uId = uId;
        return this;
    }

}
