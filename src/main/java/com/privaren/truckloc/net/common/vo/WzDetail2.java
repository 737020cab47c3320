/*
 * Holds one traffic violation record as plain serializable data, with a getter and a void setter
 * for each field and no checks or conversion, so nulls and any text pass straight through. Every
 * field is a String except the monitoring device number and the handling flag, which are typed
 * Object and keep whatever value the caller stores. Lists of these records are carried in the
 * details of WzQueryResponseVO2.
 */
package com.privaren.truckloc.net.common.vo;

import java.io.Serializable;

/**
 * 违章明细
 * */
public class WzDetail2 implements Serializable{
	
	/**
	 * 	违法条款编号
	 * */
	private String mVioAction;
	/**
	 * 	罚款
	 * */
	private String mVioFine;
	/**
	 * 	违法地点
	 * */
	private String mVioAddress;
	/**
	 * 	违法城市
	 * */
	private String mVioCity;
	/**
	 * 	违法城市的名字，中文
	 * */
	private String mVioCityName;
	
	/**
	 * 	处理机关
	 * */
	private String mColOrgan;
	/**
	 * 	决定书编号
	 * */
	private String mDecisionNum;
	/**
	 * 	处理单编号
	 * */
	private String mHandleNum;
	/**
	 *	异地处理标识
	 * */
	private String mOnlineHandle;
	/**
	 * 监控设备编号
	 * */
	private Object mMonitorNum;
	/**
	 * 	处理标记
	 * */
	private Object mHandleSign;
	/**
	 * 具体违法信息
	 * */
	private String mVioCode;
	/**
	 * 违法扣分
	 * */
	private String mVioScore;
	public String getColOrgan() {
		return mColOrgan;
	}
	public String getDecisionNum() {
		return mDecisionNum;
	}
	public String getHandleNum() {
		return mHandleNum;
	}
	/**
	 * Returns Object, so callers must check or cast the type they expect.
	 */
	public Object getHandleSign() {
		return mHandleSign;
	}
	public Object getMonitorNum() {
		return mMonitorNum;
	}
	public String getOnlineHandle() {
		return mOnlineHandle;
	}
	public String getVioAction() {
		return mVioAction;
	}
	public String getVioAddress() {
		return mVioAddress;
	}
	public String getVioCity() {
		return mVioCity;
	}
	public String getVioCityName() {
		return mVioCityName;
	}
	public String getVioCode() {
		return mVioCode;
	}
	public String getVioFine() {
		return mVioFine;
	}
	public String getVioScore() {
		return mVioScore;
	}
	/**
	 * Reads mVioTime, which is declared further down; field order in the class body does not
	 * affect access.
	 */
	public String getVioTime() {
		return mVioTime;
	}
	/**
	 * 	违法时间
	 * */
	
	private String mVioTime;
	
	public void setColOrgan(String colOrgan) {
		mColOrgan = colOrgan;
	}
	public void setDecisionNum(String decisionNum) {
		mDecisionNum = decisionNum;
	}
	public void setHandleNum(String handleNum) {
		mHandleNum = handleNum;
	}
	/**
	 * Accepts any object, including null, and stores it unchanged.
	 */
	public void setHandleSign(Object handleSign) {
		mHandleSign = handleSign;
	}
	public void setMonitorNum(Object monitorNum) {
		mMonitorNum = monitorNum;
	}
	public void setOnlineHandle(String onlineHandle) {
		mOnlineHandle = onlineHandle;
	}
	public void setVioAction(String vioAction) {
		mVioAction = vioAction;
	}
	public void setVioAddress(String vioAddress) {
		mVioAddress = vioAddress;
	}
	public void setVioCity(String vioCity) {
		mVioCity = vioCity;
	}
	public void setVioCityName(String vioCityName) {
		mVioCityName = vioCityName;
	}
	public void setVioCode(String vioCode) {
		mVioCode = vioCode;
	}
	/**
	 * The fine is stored as text; any arithmetic needs the caller to parse it and handle text that
	 * is not a number.
	 */
	public void setVioFine(String vioFine) {
		mVioFine = vioFine;
	}
	/**
	 * The score is also text, so summing scores means parsing each one first.
	 */
	public void setVioScore(String vioScore) {
		mVioScore = vioScore;
	}
	public void setVioTime(String vioTime) {
		mVioTime = vioTime;
	}
	
}
