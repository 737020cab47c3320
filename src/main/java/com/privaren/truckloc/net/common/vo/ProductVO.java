/*
 * Describes one product: name and description, original and current price as BigDecimal, a
 * purchase amount, a flag for a user-entered price, an sku and a numeric id, an application string
 * and a list of ProductFeatureVO entries. It also holds a boolean checked flag, which starts
 * false. setChecked is the only setter that returns this; the others return void.
 */
package com.privaren.truckloc.net.common.vo;

import java.math.BigDecimal;
import java.util.List;

public class ProductVO {

    /**
     * 产品名称
     */
    private String name;

    /**
     * 内容
     */
    private String description;

    /**
     * 原价
     */
    private BigDecimal oldPrice;

    /**
     * 现价
     */
    private BigDecimal price;

    /**
     * 购买数量
     */
    private int amount;


    /**
     * 是否需要用户输入金额
     */
    private boolean customPrice;

    /**
     * 标识
     */
    private String sku;

    /**
     * id is a primitive long, so an unset id reads as 0 rather than null.
     */
    private long id;

    private String application;

    private List<ProductFeatureVO> productFeatures;

    /**
     * The only field given an initializer; false matches the default value anyway.
     */
    private boolean isChecked = false;

    public ProductVO() {
    }

    /**
     * amount is a primitive int and reads 0 before setAmount is called.
     */
    public int getAmount() {
        return amount;
    }

    public String getApplication() {
        return application;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getOldPrice() {
        return oldPrice;
    }

    public BigDecimal getPrice() {
        return price;
    }

    /**
     * Returns the same list reference that was passed to setProductFeatures, not a copy, so
     * changes made through it show in this object; it is null until set.
     */
    public List<ProductFeatureVO> getProductFeatures() {
        return productFeatures;
    }

    public String getSku() {
        return sku;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isCustomPrice() {
        return customPrice;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public ProductVO setChecked(boolean checked) {
        isChecked = checked;
        return this;
    }

    public void setCustomPrice(boolean customPrice) {
        this.customPrice = customPrice;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldPrice(BigDecimal oldPrice) {
        this.oldPrice = oldPrice;
    }

    /**
     * price and oldPrice are set independently; nothing here requires price to be at most oldPrice
     * or either to be non-null.
     */
    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setProductFeatures(List<ProductFeatureVO> productFeatures) {
        this.productFeatures = productFeatures;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
