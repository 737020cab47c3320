/*
 * Carries the violation query result for one plate: plate type, city, province, query time text
 * and a list of WzDetail. Identity rests on the plate number alone, so two results for the same
 * plate are equal and collapse to one entry in a HashSet, whatever their details.
 */
package com.privaren.truckloc.net.common.vo;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 违章查询返回对象
 * */
public class WzQueryResponseVO implements Serializable {

	
	/**
	 * 车牌号
	 * */
	private String hphm;
	/**
	 * 车牌类型
	 * */
	private String hpzl;
	
	/**
	 * 所属城市
	 * */
	private String city;
	public String getCity() {
		return city;
	}
	public WzQueryResponseVO setCity(String city) {
		this.city = city;
		return this;
	}
	
	private String province;
	/**
	 * 查询时间
	 * */
	private String timeStr;
	/**
	 * 明细
	 * */
	private List<WzDetail> lists;
	
	
	public List<WzDetail> getLists() {
		return lists;
	}
	
	/**
	 * Treats null and empty text as equal; ("", null) gives true, ("A", "A") gives true, and
	 * (null, "A") gives false.
	 */
	private boolean equalsStr (String str, String str2) {
		if (TextUtils.isEmpty(str) && TextUtils.isEmpty(str2)) {
			return true;
		} else if (!TextUtils.isEmpty(str)) {
			if (str.equals(str2)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 车牌号相同即视为相等
	 * */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null) return false;
		// Subclass instances also pass this test and are compared by plate number.
		if (o instanceof WzQueryResponseVO) {
			WzQueryResponseVO gvo = (WzQueryResponseVO) o;
			if (equalsStr(hphm, gvo.getHphm())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// An empty or null plate hashes to 0, matching equalsStr, which treats those two cases as
		// equal.
		return TextUtils.isEmpty(hphm) ? 0 : hphm.hashCode();
	}
	
	public String getHphm() {
		return hphm;
	}
	public String getHpzl() {
		return hpzl;
	}
	public String getTimeStr() {
		return timeStr;
	}
	public String getProvince() {
		return province;
	}
	public WzQueryResponseVO setProvince(String province) {
		this.province = province;
		return this;
	}
	
	public WzQueryResponseVO setHphm(String hphm) {
		this.hphm = hphm;
		return this;
	}
	public WzQueryResponseVO setTimeStr(String timeStr) {
		this.timeStr = timeStr;
		return this;
	}
	/**
	 * Stores the given list reference, so later changes to that list show through getLists.
	 */
	public WzQueryResponseVO setLists(List<WzDetail> lists) {
		this.lists = lists;
		return this;
	}
	public WzQueryResponseVO setHpzl(String hpzl) {
		this.hpzl = hpzl;
		return this;
	}
	
	
}
