/*
 * Names the two in-app payment channels an order can use.
 */
package com.privaren.truckloc.net.constants;

public enum PayTypeEnum {
    WXPAY_APP,
    ALIPAY_APP
}
