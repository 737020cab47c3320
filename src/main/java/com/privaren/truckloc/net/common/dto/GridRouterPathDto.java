/*
 * Query built on the user-name request that carries a plate, vnos, start and end lonlat and
 * area-code values, and qryBtm and qryEtm, all as strings. Each setter returns this, so the query
 * can be filled in one chained expression after construction.
 */
package com.privaren.truckloc.net.common.dto;

public class GridRouterPathDto extends UserNameDto {

    private String vclN;//  外部车牌
    private String vnos;// 以逗号分隔的终端编号列表
    /**
     * Each point is held as one string, and nothing here parses or checks its format.
     */
    private String startLonlat;
    private String endLonlat;
    private String startAreaCode;
    private String endAreaCode;
    /**
     * qryBtm and qryEtm are kept as raw strings, and no order between them is checked here.
     */
    private String qryBtm;
    private String qryEtm;

    /**
     * Only the credentials are set here; every other field stays null until its setter runs.
     */
    public GridRouterPathDto(String userName, String userPassword) {
        super(userName, userPassword);
    }

    public String getEndAreaCode() {
        return endAreaCode;
    }

    public String getEndLonlat() {
        return endLonlat;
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

    public String getVnos() {
        return vnos;
    }

    public GridRouterPathDto setEndAreaCode(String endAreaCode) {
        this.endAreaCode = endAreaCode;
        return this;
    }

    public GridRouterPathDto setEndLonlat(String endLonlat) {
        this.endLonlat = endLonlat;
        return this;
    }

    public GridRouterPathDto setQryBtm(String qryBtm) {
        this.qryBtm = qryBtm;
        return this;
    }

    public GridRouterPathDto setQryEtm(String qryEtm) {
        this.qryEtm = qryEtm;
        return this;
    }

    public GridRouterPathDto setStartAreaCode(String startAreaCode) {
        this.startAreaCode = startAreaCode;
        return this;
    }

    public GridRouterPathDto setStartLonlat(String startLonlat) {
        this.startLonlat = startLonlat;
        return this;
    }

    public GridRouterPathDto setVclN(String vclN) {
        this.vclN = vclN;
        return this;
    }

    public GridRouterPathDto setVnos(String vnos) {
        this.vnos = vnos;
        return this;
    }
}
