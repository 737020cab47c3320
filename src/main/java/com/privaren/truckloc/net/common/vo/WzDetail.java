/*
 * Serializable holder for nine string fields of one record. Every setter returns this, so the
 * record can be filled in one chained expression.
 */
package com.privaren.truckloc.net.common.vo;

import java.io.Serializable;

public class WzDetail implements Serializable {
	private String act;
	private String archiveno;
	private String area;
	private String code;
	/**
	 * date, fen and money are plain strings with no parsing or format check here. Callers that
	 * turn them into numbers or dates must handle null or malformed text themselves.
	 */
	private String date;
	private String fen;
	/**
	 * handled is a String rather than a boolean, so it holds whatever text the setter was given.
	 */
	private String handled;
	private String money;
	private String wzcity;

	public String getAct() {
		return act;
	}

	public String getArchiveno() {
		return archiveno;
	}

	public String getArea() {
		return area;
	}

	public String getCode() {
		return code;
	}

	public String getDate() {
		return date;
	}

	public String getFen() {
		return fen;
	}

	public String getHandled() {
		return handled;
	}

	public String getMoney() {
		return money;
	}

	public String getWzcity() {
		return wzcity;
	}

	public WzDetail setAct(String act) {
		this.act = act;
		return this;
	}

	public WzDetail setArchiveno(String archiveno) {
		this.archiveno = archiveno;
		return this;
	}

	public WzDetail setArea(String area) {
		this.area = area;
		return this;
	}

	public WzDetail setCode(String code) {
		this.code = code;
		return this;
	}

	public WzDetail setDate(String date) {
		this.date = date;
		return this;
	}

	public WzDetail setFen(String fen) {
		this.fen = fen;
		return this;
	}

	public WzDetail setHandled(String handled) {
		this.handled = handled;
		return this;
	}

	public WzDetail setMoney(String money) {
		this.money = money;
		return this;
	}

	public WzDetail setWzcity(String wzcity) {
		this.wzcity = wzcity;
		return this;
	}
	
	

}
