/*
 * Carries one order's fields: identifiers, title and attribute strings, payment type and status as
 * enums, the amount as a BigDecimal, and the buyer account. No setter validates its input, so any
 * field may be null until it is set. Only setOrderAttr and setProductFeature return this and can
 * be chained; the other setters return void.
 */
package com.privaren.truckloc.net.common.vo;

import com.privaren.truckloc.net.constants.PayStatusEnum;
import com.privaren.truckloc.net.constants.PayTypeEnum;

import java.math.BigDecimal;

/**
 *  订单信息
 */
public class OrderVO {

    /**
     * 产品编码
     */

    private String sku;
    private String orderAttr;

    private String orderTitle;

    private String orderNo;

    /**
     * 外部传递的订单号
     */
    private String outOrderNo;

    /**
     *  支付方式
     */
    private PayTypeEnum payType;
    /**
     *  支付状态
     */
    private PayStatusEnum payStatus;

    /**
     * 订单金额
     */
    private BigDecimal price;

    /**
     * 买家账号
     */
    private String userName;

    private String application;

    /**
     * 订单特征
     */
    private String productFeature;

    /**
     * The explicit no-argument constructor leaves every field null, so payType and payStatus start
     * null rather than at any enum constant.
     */
    public OrderVO() {
    }

    public String getApplication() {
        return application;
    }

    public String getOrderAttr() {
        return orderAttr;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public String getOutOrderNo() {
        return outOrderNo;
    }

    /**
     * Returns null until setPayStatus is called, so switching over the result needs a null check
     * first, because a switch on a null enum throws NullPointerException.
     */
    public PayStatusEnum getPayStatus() {
        return payStatus;
    }

    public PayTypeEnum getPayType() {
        return payType;
    }

    /**
     * BigDecimal keeps the amount exact; compare prices with compareTo, because equals also
     * compares scale, so 1.0 and 1.00 are unequal under equals.
     */
    public BigDecimal getPrice() {
        return price;
    }

    public String getProductFeature() {
        return productFeature;
    }

    public String getSku() {
        return sku;
    }

    public String getUserName() {
        return userName;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public OrderVO setOrderAttr(String orderAttr) {
        this.orderAttr = orderAttr;
        return this;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public void setOutOrderNo(String outOrderNo) {
        this.outOrderNo = outOrderNo;
    }

    public void setPayStatus(PayStatusEnum payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayType(PayTypeEnum payType) {
        this.payType = payType;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public OrderVO setProductFeature(String productFeature) {
        this.productFeature = productFeature;
        return this;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
