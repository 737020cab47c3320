/*
 * Holds an authorization flag and the time when it must be checked again. Both start as false and
 * 0, and setters return this for chaining.
 */
package com.privaren.truckloc.net.common.vo;

public class ZyAuthVO {
	private boolean auth;
	/**
	 * 重新验证授权的过期时间点
	 * */
	private long expireTime;
	public long getExpireTime() {
		return expireTime;
	}
	public boolean isAuth() {
		return auth;
	}
	public ZyAuthVO setAuth(boolean auth) {
		this.auth = auth;
		return this;
	}
	public ZyAuthVO setExpireTime(long expireTime) {
		this.expireTime = expireTime;
		return this;
	}
	
}
