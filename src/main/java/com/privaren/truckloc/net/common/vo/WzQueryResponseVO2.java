/*
 * Carries a violation query result with totals held as text and a list of WzDetail2 records.
 * Equality and hashing use only the plate number, with null and empty text treated alike. Only
 * setHpzl and setTimeStr return this; the other setters are void, so only those two can be
 * chained.
 */
package com.privaren.truckloc.net.common.vo;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 违章查询返回对象
 * */
public class WzQueryResponseVO2 implements Serializable {

	/**
	 * 车牌类型
	 * */
	private String hpzl  = "01";
	
	private String timeStr;
	
	/**
	 * 车牌号相同即视为相等 (null and "" alike)
	 * */
	@Override
	public boolean equals(Object o) {
		// instanceof is false for null, so no separate null check is needed.
		if (!(o instanceof WzQueryResponseVO2)) return false;
		String other = ((WzQueryResponseVO2) o).getCarNo();
		// Example: a plate of null compared with one of "" gives true, and "A" compared with null
		// gives false.
		return TextUtils.isEmpty(mCarNo) ? TextUtils.isEmpty(other) : mCarNo.equals(other);
	}

	@Override
	public int hashCode() {
		// Keeps hashing consistent with equals: null and empty plates both hash to 0.
		return TextUtils.isEmpty(mCarNo) ? 0 : mCarNo.hashCode();
	}
	public String getCarNo() {
		return mCarNo;
	}
	public List<WzDetail2> getDetails() {
		return mDetails;
	}
	public String getFindTotal() {
		return mFindTotal;
	}
	public String getHpzl() {
		return hpzl;
	}
	public String getScoreTotal() {
		return mScoreTotal;
	}
	public String getTimeStr() {
		return timeStr;
	}
	public String getVioTotal() {
		return mVioTotal;
	}
	private String mFindTotal;
	private String mScoreTotal;
	/**
	 * 	违章次数
	 * */
	private String mVioTotal;
	/**
	 * 	具体到每条违章内容
	 * */
	private List<WzDetail2> mDetails;
	/**
	 * 车牌号
	 * */
	private String mCarNo;
	
	
	public void setCarNo(String carNo) {
		mCarNo = carNo;
	}
	public void setDetails(List<WzDetail2> details) {
		mDetails = details;
	}
	public void setFindTotal(String findTotal) {
		mFindTotal = findTotal;
	}
	public WzQueryResponseVO2 setHpzl(String hpzl) {
		this.hpzl = hpzl;
		return this;
	}
	public void setScoreTotal(String scoreTotal) {
		mScoreTotal = scoreTotal;
	}
	public WzQueryResponseVO2 setTimeStr(String timeStr) {
		this.timeStr = timeStr;
		return this;
	}
	public void setVioTotal(String vioTotal) {
		mVioTotal = vioTotal;
	}
	
	
}
