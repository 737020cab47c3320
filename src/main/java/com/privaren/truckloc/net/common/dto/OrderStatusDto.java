/*
 * Request carrying one order number, passed to the constructor and stored in a public field.
 */
package com.privaren.truckloc.net.common.dto;

import com.privaren.truckloc.net.BaseDto;

public class OrderStatusDto extends BaseDto {
    public String orderNo;
    
    public OrderStatusDto(String orderNo) {
        this.orderNo = orderNo;
    }
}
