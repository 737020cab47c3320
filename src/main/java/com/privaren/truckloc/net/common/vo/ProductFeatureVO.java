package com.privaren.truckloc.net.common.vo;

import com.privaren.truckloc.net.TimeUnitEnum;

/**
 * What a product grants: a number of uses, a period, or both (neither means permanent).
 */
public class ProductFeatureVO {
    private boolean limitAmount;
    private int amount;
    private boolean limitExpireTime;
    private int expireLength;
    private TimeUnitEnum expireUnit;

    public boolean isLimitAmount() {
        return limitAmount;
    }

    public int getAmount() {
        return amount;
    }

    public boolean isLimitExpireTime() {
        return limitExpireTime;
    }

    public int getExpireLength() {
        return expireLength;
    }

    public TimeUnitEnum getExpireUnit() {
        return expireUnit;
    }
}
