/*
 * Shared keys and a numeric code as compile-time constants, which are inlined into the classes
 * that use them, so a change needs those classes rebuilt.
 */
package com.privaren.truckloc.net.constants;

public class Constant {
	/**
	 * 微信AppId的key值
	 * */
	public static final String WXAPPID_KEY = "wxappId";
	/**
	 * 是否禁用支付宝支付的key值
	 * */
	public static final String disableAlipay_KEY = "disableAlipay";
	public static final int TOKEN_CODE = 900;
	public static final String KEY_NEED_SMS = "need_sms_verification_code";
}
