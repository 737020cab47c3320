/*
 * Holds one feature grant with an optional amount limit and an optional expiry. isValid combines
 * the two into a single yes or no. Unlike the other holders here, its setters return void, so
 * calls cannot be chained.
 */
package com.privaren.truckloc.net.common.vo;

import com.privaren.truckloc.net.constants.FeatureEnum;

import java.sql.Timestamp;

public class UserFeatureVO {
	private long id;
	private String userName;
	private FeatureEnum feature;
	private boolean limitAmount;
	private int amount;
	private java.sql.Timestamp expireTime;
	private java.sql.Timestamp createTime;
	private boolean limitExpireTime;
	private String application;

	public int getAmount() {
		return amount;
	}

	public String getApplication() {
		return application;
	}

	public Timestamp getCreateTime() {
		return createTime;
	}

	public Timestamp getExpireTime() {
		return expireTime;
	}

	public FeatureEnum getFeature() {
		return feature;
	}

	public long getId() {
		return id;
	}

	public String getUserName() {
		return userName;
	}

	public boolean isLimitAmount() {
		return limitAmount;
	}

	public boolean isLimitExpireTime() {
		return limitExpireTime;
	}

	/**
	 * Each limit applies only when its flag is set. With limitAmount true and amount 0, the result
	 * is false. With limitExpireTime true and expireTime null, or equal to the current time, the
	 * result is false. With both flags false, it returns true whatever amount and expireTime hold.
	 */
	public boolean isValid() {
		// 检查数量限制.
		if (limitAmount && amount <= 0) {
			return false;
		}
		// 检查过期时间
		if (limitExpireTime && (expireTime == null || expireTime.getTime() <= System.currentTimeMillis())) {
			return false;
		}
		return true;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setApplication(String application) {
		this.application = application;
	}

	public void setCreateTime(Timestamp createTime) {
		this.createTime = createTime;
	}

	public void setExpireTime(Timestamp expireTime) {
		this.expireTime = expireTime;
	}

	public void setFeature(FeatureEnum feature) {
		this.feature = feature;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLimitAmount(boolean limitAmount) {
		this.limitAmount = limitAmount;
	}

	public void setLimitExpireTime(boolean limitExpireTime) {
		this.limitExpireTime = limitExpireTime;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
