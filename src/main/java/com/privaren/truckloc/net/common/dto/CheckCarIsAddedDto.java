/*
 * Request holding a single plate number, set through a setter that returns this for chaining.
 */
package com.privaren.truckloc.net.common.dto;

import com.privaren.truckloc.net.BaseDto;

public class CheckCarIsAddedDto extends BaseDto {

    private String carNo;//  车牌号

    public String getCarNo() {
        return carNo;
    }

    public CheckCarIsAddedDto setCarNo(String carNo) {
        this.carNo = carNo;
        return this;
    }
}
