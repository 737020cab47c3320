/*
 * Holds the order number, the PayTypeEnum and a payment data string of a confirmed order; the
 * setters return nothing, so they cannot be chained.
 */
package com.privaren.truckloc.net.common.vo;

import com.privaren.truckloc.net.constants.PayTypeEnum;

public class ConfirmOrderVO {
    private String orderNo;

    private PayTypeEnum payType;

    private String paymentData;

    public String getOrderNo() {
        return orderNo;
    }

    public PayTypeEnum getPayType() {
        return payType;
    }

    /**
     * paymentData is kept as one opaque string; nothing here parses it.
     */
    public String getPaymentData() {
        return paymentData;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayType(PayTypeEnum payType) {
        this.payType = payType;
    }

    public void setPaymentData(String paymentData) {
        this.paymentData = paymentData;
    }
}
