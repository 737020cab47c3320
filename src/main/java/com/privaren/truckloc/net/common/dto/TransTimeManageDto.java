/*
 * Holds start and end places, each as an area code and a longitude-latitude string, plus a vehicle
 * plate and color for a transport time request. It shares its place and vehicle fields with
 * RouterPathDto but has no time window or stay length.
 */
package com.privaren.truckloc.net.common.dto;

import com.privaren.truckloc.net.BaseDto;

public class TransTimeManageDto extends BaseDto {

    // 起始地区编码
    private String startAreaCode;
    // 起始地经纬度
    private String startLonlat;
    // 目的地区编码
    private String endAreaCode;
    // 目的地经纬度
    private String endLonlat;
    // 车牌号
    private String vclN;
    // 车辆颜色
    private int vco = 2;

    public String getEndAreaCode() {
        return endAreaCode;
    }

    public String getEndLonlat() {
        return endLonlat;
    }

    public String getStartAreaCode() {
        return startAreaCode;
    }

    public String getStartLonlat() {
        return startLonlat;
    }

    public String getVclN() {
        return vclN;
    }

    /**
     * Returns 2 unless setVco has replaced it, the default set where the field is declared.
     */
    public int getVco() {
        return vco;
    }

    /**
     * Each setter returns this, so a request can be built in one chained expression; values are
     * stored unchecked.
     */
    public TransTimeManageDto setEndAreaCode(String endAreaCode) {
        this.endAreaCode = endAreaCode;
        return this;
    }

    public TransTimeManageDto setEndLonlat(String endLonlat) {
        this.endLonlat = endLonlat;
        return this;
    }

    public TransTimeManageDto setStartAreaCode(String startAreaCode) {
        this.startAreaCode = startAreaCode;
        return this;
    }

    public TransTimeManageDto setStartLonlat(String startLonlat) {
        this.startLonlat = startLonlat;
        return this;
    }

    public TransTimeManageDto setVclN(String vclN) {
        this.vclN = vclN;
        return this;
    }

    public TransTimeManageDto setVco(int vco) {
        this.vco = vco;
        return this;
    }
}
