/*
 * Holds the violation query settings for one city: its province and abbreviation, plate prefix,
 * city code and name, a last update time, and two requirement flags with a number beside each.
 * Setters return this, so a config can be built in one chained expression. Unlike the response
 * classes, it is not Serializable.
 */
package com.privaren.truckloc.net.common.vo;

import java.sql.Timestamp;

/**
 * 城市配置
 * */
public class WzQueryCityConfigVO {
	/**
	 * 省份名称缩写
	 * */
	private String abbr;
	/**
	 * 车牌号前缀
	 * */
	private String carnoPre;
	/**
	 * 城市编码
	 * */
	private String city_code;
	/**
	 * 城市名称
	 * */
	private String city_name;
	
	/**
	 * 省份名称
	 * */
	private String province;
	/**
	 * A new instance requires both the engine value and the classa value, each with a number of 6,
	 * until a setter changes them.
	 */
	private boolean needEngine=true;
	private int engineno = 6;
	private boolean needClassa=true;
	/**
	 * Stays null until setLastUpdateTime is called.
	 */
	private Timestamp lastUpdateTime;
	private int classno = 6;
	
	
	/**
	 * Empty constructor keeps the field defaults above.
	 */
	public WzQueryCityConfigVO() {
		
	}
	public String getAbbr() {
		return abbr;
	}
	public String getCarnoPre() {
		return carnoPre;
	}
	public String getCity_code() {
		return city_code;
	}
	public String getCity_name() {
		return city_name;
	}
	public int getClassno() {
		return classno;
	}
	public int getEngineno() {
		return engineno;
	}
	public Timestamp getLastUpdateTime() {
		return lastUpdateTime;
	}
	public String getProvince() {
		return province;
	}
	public boolean isNeedClassa() {
		return needClassa;
	}
	public boolean isNeedEngine() {
		return needEngine;
	}
	/**
	 * Chaining example: new WzQueryCityConfigVO().setCity_code(code).setNeedEngine(false) yields a
	 * config that no longer needs the engine value but still has engineno 6.
	 */
	public WzQueryCityConfigVO setAbbr(String abbr) {
		this.abbr = abbr;
		return this;
	}
	public WzQueryCityConfigVO setCarnoPre(String carnoPre) {
		this.carnoPre = carnoPre;
		return this;
	}
	public WzQueryCityConfigVO setCity_code(String city_code) {
		this.city_code = city_code;
		return this;
	}
	public WzQueryCityConfigVO setCity_name(String city_name) {
		this.city_name = city_name;
		return this;
	}
	public WzQueryCityConfigVO setClassno(int classno) {
		this.classno = classno;
		return this;
	}
	public WzQueryCityConfigVO setEngineno(int engineno) {
		this.engineno = engineno;
		return this;
	}
	public WzQueryCityConfigVO setLastUpdateTime(Timestamp lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
		return this;
	}
	public WzQueryCityConfigVO setNeedClassa(boolean needClassa) {
		this.needClassa = needClassa;
		return this;
	}
	public WzQueryCityConfigVO setNeedEngine(boolean needEngine) {
		this.needEngine = needEngine;
		return this;
	}
	public WzQueryCityConfigVO setProvince(String province) {
		this.province = province;
		return this;
	}
	
}
