/*
 * Describes a route query for one vehicle plate and color between a start and an end place, each
 * given as an area code and a longitude-latitude string, over a query time window with a stay
 * length in minutes. Every value is stored exactly as passed, with no checks. Setters return this,
 * so a whole request can be built in one chained expression.
 */
package com.privaren.truckloc.net.common.dto;

import com.privaren.truckloc.net.BaseDto;

public class RouterPathDto extends BaseDto {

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
    // 查询起始时间
    private String qryBtm;
    // 查询终止时间
    private String qryEtm;
    // 停留时长（分钟）
    private Integer parkMins;
    // 车辆颜色
    private int vco = 2;

    public String getEndAreaCode() {
        return endAreaCode;
    }

    public String getEndLonlat() {
        return endLonlat;
    }

    /**
     * parkMins is a boxed Integer, so it stays null until set, unlike vco, which is a primitive
     * that starts at 2.
     */
    public Integer getParkMins() {
        return parkMins;
    }

    public String getQryBtm() {
        return qryBtm;
    }

    public String getQryEtm() {
        return qryEtm;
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
     * Returns 2 unless setVco has replaced it, the default given where the field is declared.
     */
    public int getVco() {
        return vco;
    }

    public RouterPathDto setEndAreaCode(String endAreaCode) {
        this.endAreaCode = endAreaCode;
        return this;
    }

    public RouterPathDto setEndLonlat(String endLonlat) {
        this.endLonlat = endLonlat;
        return this;
    }

    /**
     * Passing null puts the stay length back into its unset state.
     */
    public RouterPathDto setParkMins(Integer parkMins) {
        this.parkMins = parkMins;
        return this;
    }

    /**
     * The begin and end times are kept as plain strings; nothing here parses them or checks that
     * the begin time comes first.
     */
    public RouterPathDto setQryBtm(String qryBtm) {
        this.qryBtm = qryBtm;
        return this;
    }

    public RouterPathDto setQryEtm(String qryEtm) {
        this.qryEtm = qryEtm;
        return this;
    }

    public RouterPathDto setStartAreaCode(String startAreaCode) {
        this.startAreaCode = startAreaCode;
        return this;
    }

    public RouterPathDto setStartLonlat(String startLonlat) {
        this.startLonlat = startLonlat;
        return this;
    }

    public RouterPathDto setVclN(String vclN) {
        this.vclN = vclN;
        return this;
    }

    public RouterPathDto setVco(int vco) {
        this.vco = vco;
        return this;
    }

}
