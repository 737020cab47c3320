/*
 * Holds a plate number, a plate kind, a frame number and an engine number for a vehicle query;
 * setters return this for chaining.
 */
package com.privaren.truckloc.net.common.dto;

import com.privaren.truckloc.net.BaseDto;

public class WzQueryDto extends BaseDto {
    // 车牌号码
    private String hphm;
    // 号牌种类，默认01
    private String hpzl = "01";
    // 车架号码
    private String classno;
    // 发动机号
    private String engineno;

    public String getClassno() {
        return classno;
    }

    public String getEngineno() {
        return engineno;
    }

    public String getHphm() {
        return hphm;
    }

    public String getHpzl() {
        return hpzl;
    }

    public WzQueryDto setClassno(String classno) {
        this.classno = classno;
        return this;
    }

    public WzQueryDto setEngineno(String engineno) {
        this.engineno = engineno;
        return this;
    }

    public WzQueryDto setHphm(String hphm) {
        this.hphm = hphm;
        return this;
    }

    /**
     * Replaces the default plate kind "01"; passing null leaves the field null instead of
     * restoring the default.
     */
    public WzQueryDto setHpzl(String hpzl) {
        this.hpzl = hpzl;
        return this;
    }
}
