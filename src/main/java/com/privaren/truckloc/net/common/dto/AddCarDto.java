/*
 * Carries the fields for a request that registers a car: plate, frame and engine numbers, plate
 * type, a remark and the id of a licence photo file. Each setter stores its value as given, with
 * no trimming or checks, and returns this, so a request can be built in one chained expression.
 */
package com.privaren.truckloc.net.common.dto;

import com.privaren.truckloc.net.BaseDto;

public class AddCarDto extends BaseDto {

    private String carNo;//  车牌号
    private String classno;//  车架号
    private String engineno;//  发动机号
    private String hpzl;//  号牌种类
    private String remark;//  备注
    /**
     * Stays 0 until set, because a primitive long cannot be null, so an unset id cannot be told
     * apart from an id of 0.
     */
    private long xszFileId;//  行驶证照片id

    public String getCarNo() {
        return carNo;
    }

    public String getClassno() {
        return classno;
    }

    public String getEngineno() {
        return engineno;
    }

    public String getHpzl() {
        return hpzl;
    }

    public String getRemark() {
        return remark;
    }

    public long getXszFileId() {
        return xszFileId;
    }

    public AddCarDto setCarNo(String carNo) {
        this.carNo = carNo;
        return this;
    }

    public AddCarDto setClassno(String classno) {
        this.classno = classno;
        return this;
    }

    public AddCarDto setEngineno(String engineno) {
        this.engineno = engineno;
        return this;
    }

    public AddCarDto setHpzl(String hpzl) {
        this.hpzl = hpzl;
        return this;
    }

    public AddCarDto setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public AddCarDto setXszFileId(long xszFileId) {
        this.xszFileId = xszFileId;
        return this;
    }
}
