/*
 * Three task states, each labeled through getDesc; the desc field is also reachable within the
 * package.
 */
package com.privaren.truckloc.net.constants;

/**
 * 任务的状态
 * */

public enum TaskStatusEnum {
	PENDING("待处理"),
	SUCCESS("处理成功"),
	FAILED("处理失败");
	
	String desc;
	
	private TaskStatusEnum(String desc) {
		this.desc = desc;
	}
	public String getDesc() {
		return desc;
	}
	
}
