/*
 * Request body for createOrder: Gson writes the product id, the pay type enum and the car number,
 * plus the application field inherited from BaseDto.
 */
package com.privaren.truckloc.net.common.dto;

import com.privaren.truckloc.net.BaseDto;
import com.privaren.truckloc.net.constants.PayTypeEnum;

public class CreateOrderDto extends BaseDto {
    private long productId;
    private PayTypeEnum payType;
    private String carNo;

    public CreateOrderDto(long productId, PayTypeEnum payType, String carNo) {
        this.productId = productId;
        this.payType = payType;
        this.carNo = carNo;
    }
}
