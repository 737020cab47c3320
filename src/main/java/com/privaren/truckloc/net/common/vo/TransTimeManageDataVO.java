/*
 * Holds a vehicle's position and trip status as strings, and uses the plate number alone for
 * equality. equals and hashCode look only at carNO, through equalsStr. Two objects with different
 * positions but the same plate therefore count as equal, and they collapse into one entry of a
 * HashSet or HashMap. Coordinates are stored as scaled strings, and getLat/getLon divide them by
 * 600000. The setters store whatever they receive and return this for chaining.
 */
package com.privaren.truckloc.net.common.vo;

import android.text.TextUtils;

import java.io.Serializable;

public class TransTimeManageDataVO implements Serializable {
	
	/**
	 * Treats null and empty as the same value, so null matches "". Otherwise old must be non-empty
	 * and equal to str.
	 */
	private boolean equalsStr(String old , String str) {
		if (TextUtils.isEmpty(old) && TextUtils.isEmpty(str)) {
			return true;
		}
		return !TextUtils.isEmpty(old) && old.equals(str); 
	}
	
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o == null) {
			return false;
		}
		// instanceof also accepts subclasses. Any other type, or a different plate, falls through
		// to false.
		if (o instanceof TransTimeManageDataVO) {
			TransTimeManageDataVO t = (TransTimeManageDataVO) o;
			if (equalsStr(carNO, t.getCarNO())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Returns 0 for both a null and an empty carNO, which matches equalsStr treating them as
		// equal, so equal objects always share a hash. If carNO changes on an object already
		// stored in a hash collection, the object stays filed under its old hash.
		return TextUtils.isEmpty(carNO) ? 0 : carNO.hashCode();
	}
	
	
	// 城市
	private String city;
	
	// 区县
	private String country;
	
	// 地址
	private String adr;
	
	// 经纬度保存的数据的时候乘以了600000，保存之后需要除以600000
	
	// 时间字符串
	private String timeStr;
	
	// 经度
	private String lon;
	
	// 纬度
	private String lat;
	
	// 方向
	private String drc;
	
	// 车速
	private String spd;
	
	// 状态字符串
	private String   utc;
	
	// 省份
	private String province;
	
	// 行驶距离
	private String runDistance;
	
	// 车牌号
	private String carNO;   
	
	// 里程
	private String  mil;
	
	// 剩余距离
	private String remainDistance ;
	
	// 估计到达时间
	private String estimateArriveTime;
	
	// 是否处于掉线状态
	private boolean offlineState;
	
	// 掉线时间
	private String offlineTime;

	
	public String getAdr() {
		return adr;
	}

	public String getCarNO() {
		return carNO;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public String getDrc() {
		return drc;
	}

	public String getEstimateArriveTime() {
		return estimateArriveTime;
	}

	public double getLat() {
		// A null or empty lat gives 0. A non-numeric string throws NumberFormatException. Example:
		// "18000000" / 600000.0 = 30.0.
		if (!TextUtils.isEmpty(lat)) {
			return Double.parseDouble(lat) / 600000.0;
		}
		return 0;
	}

	public double getLon() {
		// Follows the same rule as getLat. Example: "72600000" gives 121.0.
		if (!TextUtils.isEmpty(lon)) {
			return Double.parseDouble(lon) / 600000.0;
		}
		return 0;
	}

	public String getMil() {
		return mil;
	}

	public String getOfflineTime() {
		return offlineTime;
	}

	public String getProvince() {
		return province;
	}

	public String getRemainDistance() {
		return remainDistance;
	}

	public String getRunDistance() {
		return runDistance;
	}

	public String getSpd() {
		return spd;
	}

	public String getTimeStr() {
		return timeStr;
	}

	public String getUtc() {
		return utc;
	}

	public boolean isOfflineState() {
		return offlineState;
	}

	public TransTimeManageDataVO setAdr(String adr) {
		this.adr = adr;
		return this;
	}

	public TransTimeManageDataVO setCarNO(String carNO) {
		this.carNO = carNO;
		return this;
	}

	public TransTimeManageDataVO setCity(String city) {
		this.city = city;
		return this;
	}

	public TransTimeManageDataVO setCountry(String country) {
		this.country = country;
		return this;
	}

	public TransTimeManageDataVO setDrc(String drc) {
		this.drc = drc;
		return this;
	}

	public TransTimeManageDataVO setEstimateArriveTime(String estimateArriveTime) {
		this.estimateArriveTime = estimateArriveTime;
		return this;
	}

	/**
	 * Expects the scaled string, not the divided value that getLat returns. For example,
	 * setLat("30") makes getLat return 0.00005.
	 */
	public TransTimeManageDataVO setLat(String lat) {
		this.lat = lat;
		return this;
	}

	public TransTimeManageDataVO setLon(String lon) {
		this.lon = lon;
		return this;
	}

	public TransTimeManageDataVO setMil(String mil) {
		this.mil = mil;
		return this;
	}

	/**
	 * offlineState is a primitive boolean, so it reads false until this setter is called.
	 */
	public TransTimeManageDataVO setOfflineState(boolean offlineState) {
		this.offlineState = offlineState;
		return this;
	}

	public TransTimeManageDataVO setOfflineTime(String offlineTime) {
		this.offlineTime = offlineTime;
		return this;
	}

	public TransTimeManageDataVO setProvince(String province) {
		this.province = province;
		return this;
	}

	public TransTimeManageDataVO setRemainDistance(String remainDistance) {
		this.remainDistance = remainDistance;
		return this;
	}

	public TransTimeManageDataVO setRunDistance(String runDistance) {
		this.runDistance = runDistance;
		return this;
	}

	public TransTimeManageDataVO setSpd(String spd) {
		this.spd = spd;
		return this;
	}

	public TransTimeManageDataVO setTimeStr(String timeStr) {
		this.timeStr = timeStr;
		return this;
	}

	public TransTimeManageDataVO setUtc(String utc) {
		this.utc = utc;
		return this;
	}
	
	
}
