/*
 * Describes one grid cell on a vehicle track: entry and exit times, corner coordinates, the city
 * and region of the cell, speed, direction, and an in/out state with its time. Every value is a
 * string stored exactly as given, and every setter returns this so an item can be filled in one
 * chained expression. No getter or setter converts or checks anything.
 */
package com.privaren.truckloc.net.common.vo;

import java.io.Serializable;

/**
 * @see GridRouterPathData
 */
public class GridRouterPathItem implements Serializable {
    // 城市编码
    private String cityCode;
    // 车辆驶入网格时间
    private String enterGirdTime;
    // 网格左上角纬度
    private String girdLeftLat;
    // 车辆驶出网格时间
    private String exitGirdTime;
    // 方向
    private String drc;
    // 车速
    private String spd;
    // 网格左上角经度
    private String girdLeftLng;
    // 进出状态
    private String vInOutType;
    // 城市名称
    private String cityName;
    /**
     * utc is kept as raw text like the other time fields; nothing here converts it to a date or
     * number.
     */
    private String utc;
    // 进出时间
    private String vInOutTime;
    /**
     * girdRightLat and girdRightLng pair with girdLeftLat and girdLeftLng to give two corners of
     * the cell; only the left corner carries city, country and province names.
     */
    private String girdRightLat;
    private String girdLeftCity;
    private String girdLeftCountry;
    private String girdLeftProvince;
    private String girdRightLng;
    /**
     * cityArray is one string, not a list; nothing in this class parses it into separate items.
     */
    private String cityArray;

    public String getCityArray() {
        return cityArray;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDrc() {
        return drc;
    }

    public String getEnterGirdTime() {
        return enterGirdTime;
    }

    public String getExitGirdTime() {
        return exitGirdTime;
    }

    public String getGirdLeftCity() {
        return girdLeftCity;
    }

    public String getGirdLeftCountry() {
        return girdLeftCountry;
    }

    public String getGirdLeftLat() {
        return girdLeftLat;
    }

    public String getGirdLeftLng() {
        return girdLeftLng;
    }

    public String getGirdLeftProvince() {
        return girdLeftProvince;
    }

    public String getGirdRightLat() {
        return girdRightLat;
    }

    public String getGirdRightLng() {
        return girdRightLng;
    }

    /**
     * Speed comes back as text, so a caller must parse it before doing arithmetic and handle null
     * when it was never set.
     */
    public String getSpd() {
        return spd;
    }

    public String getUtc() {
        return utc;
    }

    public String getvInOutTime() {
        return vInOutTime;
    }

    public String getvInOutType() {
        return vInOutType;
    }

    /**
     * Setters do no conversion, so coordinates, speed and direction keep whatever text format the
     * caller supplies, and null clears a field.
     */
    public GridRouterPathItem setCityArray(String cityArray) {
        this.cityArray = cityArray;
        return this;
    }

    public GridRouterPathItem setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public GridRouterPathItem setCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public GridRouterPathItem setDrc(String drc) {
        this.drc = drc;
        return this;
    }

    /**
     * Entry and exit times are separate strings; nothing here checks that entry comes before exit.
     */
    public GridRouterPathItem setEnterGirdTime(String enterGirdTime) {
        this.enterGirdTime = enterGirdTime;
        return this;
    }

    public GridRouterPathItem setExitGirdTime(String exitGirdTime) {
        this.exitGirdTime = exitGirdTime;
        return this;
    }

    public GridRouterPathItem setGirdLeftCity(String girdLeftCity) {
        this.girdLeftCity = girdLeftCity;
        return this;
    }

    public GridRouterPathItem setGirdLeftCountry(String girdLeftCountry) {
        this.girdLeftCountry = girdLeftCountry;
        return this;
    }

    public GridRouterPathItem setGirdLeftLat(String girdLeftLat) {
        this.girdLeftLat = girdLeftLat;
        return this;
    }

    public GridRouterPathItem setGirdLeftLng(String girdLeftLng) {
        this.girdLeftLng = girdLeftLng;
        return this;
    }

    public GridRouterPathItem setGirdLeftProvince(String girdLeftProvince) {
        this.girdLeftProvince = girdLeftProvince;
        return this;
    }

    public GridRouterPathItem setGirdRightLat(String girdRightLat) {
        this.girdRightLat = girdRightLat;
        return this;
    }

    public GridRouterPathItem setGirdRightLng(String girdRightLng) {
        this.girdRightLng = girdRightLng;
        return this;
    }

    public GridRouterPathItem setSpd(String spd) {
        this.spd = spd;
        return this;
    }

    public GridRouterPathItem setUtc(String utc) {
        this.utc = utc;
        return this;
    }

    public GridRouterPathItem setvInOutTime(String vInOutTime) {
        this.vInOutTime = vInOutTime;
        return this;
    }

    public GridRouterPathItem setvInOutType(String vInOutType) {
        this.vInOutType = vInOutType;
        return this;
    }
}
