/*
 * Lists the query features, each with a Chinese description. Each NOCARNO constant has the same
 * text as its counterpart, so the description does not tell them apart.
 */
package com.privaren.truckloc.net.constants;

/**
 * 功能列表
 * */
public enum FeatureEnum {
	CAR_LOCATION_QUERY_LOCATION("查询车辆位置信息"),
	CAR_LOCATION_QUERY_TRACK("查询车辆轨迹信息"),
	CAR_LOCATION_QUERY_VIOLATION("查询车辆违章信息"),
	CAR_LOCATION_QUERY_LOCATION_NOCARNO("查询车辆位置信息"),
	CAR_LOCATION_QUERY_TRACK_NOCARNO("查询车辆轨迹信息");
	private String desc;
	private FeatureEnum(String desc) {
		this.desc = desc;
	}
	public String getDesc() {
		return desc;
	}
	/**
	 * Enum constants are single shared instances, so this changes the description for every user
	 * in the process.
	 */
	public FeatureEnum setDesc(String desc) {
		this.desc = desc;
		return this;
	}
}
