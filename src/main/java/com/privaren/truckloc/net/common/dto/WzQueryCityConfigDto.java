/*
 * Carries a single plate number, hphm, read through a getter and set through a setter that returns
 * this.
 */
package com.privaren.truckloc.net.common.dto;

import com.privaren.truckloc.net.BaseDto;

public class WzQueryCityConfigDto extends BaseDto {
    private String hphm;

    public String getHphm() {
        return hphm;
    }

    public WzQueryCityConfigDto setHphm(String hphm) {
        this.hphm = hphm;
        return this;
    }
}
