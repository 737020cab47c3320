/*
 * Serializable record of one car, made of ids, string attributes and four boolean flags. Every
 * setter returns this, so a car can be built in a single chained expression.
 */
package com.privaren.truckloc.net.common.vo;

import java.io.Serializable;

public class UserCar implements Serializable {
	/**
	 * id, uId and xszFileId are primitive longs and read 0 until they are set.
	 */
	private long id;
	private long uId;
	private String carNo;
	// 车牌类型
	private String hpzl = "01";
	private String classno;
	// 发动机号后六位
	private String engineno;
	// 行驶证图片ID
	private long xszFileId;
	// 车辆使用备注
	private String remark;
	
	/**
	 * These four flags are primitive booleans and read false until their setters are called.
	 */
	private boolean isLocationValid;
	private boolean isRouteValid;
	private boolean isVioValid;
	private boolean isCheck;

	public String getCarNo() {
		return carNo;
	}

	public String getClassno() {
		return classno;
	}

	public String getEngineno() {
		return engineno;
	}

	public String getHpzl() {
		return hpzl;
	}

	public long getId() {
		return id;
	}

	public String getRemark() {
		return remark;
	}

	public long getXszFileId() {
		return xszFileId;
	}

	public long getuId() {
		return uId;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public boolean isLocationValid() {
		return isLocationValid;
	}

	public boolean isRouteValid() {
		return isRouteValid;
	}

	public boolean isVioValid() {
		return isVioValid;
	}

	public UserCar setCarNo(String carNo) {
		this.carNo = carNo;
		return this;
	}

	/**
	 * The setter drops the is prefix of the field, as the other three flag setters do.
	 */
	public UserCar setCheck(boolean isCheck) {
		this.isCheck = isCheck;
		return this;
	}

	public UserCar setClassno(String classno) {
		this.classno = classno;
		return this;
	}

	public UserCar setEngineno(String engineno) {
		this.engineno = engineno;
		return this;
	}

	public UserCar setHpzl(String hpzl) {
		this.hpzl = hpzl;
		return this;
	}

	public UserCar setId(long id) {
		this.id = id;
		return this;
	}

	public UserCar setLocationValid(boolean isLocationValid) {
		this.isLocationValid = isLocationValid;
		return this;
	}

	public UserCar setRemark(String remark) {
		this.remark = remark;
		return this;
	}

	public UserCar setRouteValid(boolean isRouteValid) {
		this.isRouteValid = isRouteValid;
		return this;
	}

	public UserCar setVioValid(boolean isVioValid) {
		this.isVioValid = isVioValid;
		return this;
	}

	public UserCar setXszFileId(long xszFileId) {
		this.xszFileId = xszFileId;
		return this;
	}

	/**
	 * The getter and setter keep the field's lower-case u, so they are named getuId and setuId.
	 */
	public UserCar setuId(long uId) {
		this.uId = uId;
		return this;
	}

}
