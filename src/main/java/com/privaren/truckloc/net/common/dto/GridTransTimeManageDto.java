/*
 * Query built on the user-name request that carries a plate, a colour code defaulting to 2, and
 * start and end lonlat and area-code strings. It has the same route fields as GridRouterPathDto,
 * but adds vco and drops vnos and the qry values; setters return this for chaining.
 */
package com.privaren.truckloc.net.common.dto;

public class GridTransTimeManageDto extends UserNameDto {

    private String vclN;//  外部车牌
    /**
     * The string fields stay null until they are set, but vco starts at 2, so a request sent
     * without calling setVco still carries 2.
     */
    private int vco = 2;// 1蓝 2黄 3黑 4白 9其他
    private String startLonlat;
    private String endLonlat;
    private String startAreaCode;
    private String endAreaCode;

    public GridTransTimeManageDto(String userName, String userPassword) {
        super(userName, userPassword);
    }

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

    public int getVco() {
        return vco;
    }

    public GridTransTimeManageDto setEndAreaCode(String endAreaCode) {
        this.endAreaCode = endAreaCode;
        return this;
    }

    public GridTransTimeManageDto setEndLonlat(String endLonlat) {
        this.endLonlat = endLonlat;
        return this;
    }

    public GridTransTimeManageDto setStartAreaCode(String startAreaCode) {
        this.startAreaCode = startAreaCode;
        return this;
    }

    public GridTransTimeManageDto setStartLonlat(String startLonlat) {
        this.startLonlat = startLonlat;
        return this;
    }

    public GridTransTimeManageDto setVclN(String vclN) {
        this.vclN = vclN;
        return this;
    }

    public GridTransTimeManageDto setVco(int vco) {
        this.vco = vco;
        return this;
    }
}
