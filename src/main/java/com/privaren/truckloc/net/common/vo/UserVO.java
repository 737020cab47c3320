/*
 * Plain holder for a user's id, name, contact fields, remark and coin count. Each setter returns
 * this for chaining.
 */
package com.privaren.truckloc.net.common.vo;

public class UserVO {
	private long id;
	private String userName;
	private String phone;
	private String email;
	// 用户备注
	private String friendRemark;

	/**
	 * goldCoin is a primitive int, so it reads 0 until setGoldCoin is called.
	 */
	private int goldCoin;

	public String getEmail() {
		return email;
	}

	public String getFriendRemark() {
		return friendRemark;
	}

	public int getGoldCoin() {
		return goldCoin;
	}

	public long getId() {
		return id;
	}

	public String getPhone() {
		return phone;
	}

	public String getUserName() {
		return userName;
	}

	public UserVO setEmail(String email) {
		this.email = email;
		return this;
	}

	public UserVO setFriendRemark(String friendRemark) {
		this.friendRemark = friendRemark;
		return this;
	}

	public UserVO setGoldCoin(int goldCoin) {
		this.goldCoin = goldCoin;
		return this;
	}

	public UserVO setId(long id) {
		this.id = id;
		return this;
	}

	public UserVO setPhone(String phone) {
		this.phone = phone;
		return this;
	}

	public UserVO setUserName(String userName) {
		this.userName = userName;
		return this;
	}

}
