/*
 * Carries one location record as plain fields with chained setters. Every value except
 * offlineState is kept as a String, so no parsing, rounding or unit conversion happens here and
 * callers must parse numbers themselves. Each setter returns this, so a model can be filled in one
 * chained expression.
 */
package com.privaren.truckloc.ui.bean;

import java.io.Serializable;

/**
 * No equals or hashCode is defined, so two models with the same values compare by identity. Only
 * String and boolean fields are held, so Java serialization needs no other serializable types.
 */
public class LocationModel implements Serializable {
    /**
     * Defaults to false until setOfflineState is called; offlineTime is set separately and is
     * neither cleared nor checked against this flag.
     */
    private boolean offlineState;
    private String spd;
    private String mil;
    private String drc;
    private String province;
    private String city;
    private String country;
    /**
     * lon and lat are held as strings; nothing here checks that they parse as numbers or lie in
     * any range.
     */
    private String lon;
    private String lat;
    private String utc;
    private String offlineTime;
    /**
     * runDistance, remainDistance and estimateArriveTime are stored independently; nothing here
     * keeps them consistent, so a caller updating one must set the others itself.
     */
    private String runDistance;
    private String remainDistance;
    private String estimateArriveTime;
    private String adr;

    public String getSpd() {
        return spd;
    }

    public LocationModel setSpd(String spd) {
        this.spd = spd;
        return this;
    }

    public String getMil() {
        return mil;
    }

    public LocationModel setMil(String mil) {
        this.mil = mil;
        return this;
    }

    public String getDrc() {
        return drc;
    }

    public LocationModel setDrc(String drc) {
        this.drc = drc;
        return this;
    }

    public String getCity() {
        return city;
    }

    public LocationModel setCity(String city) {
        this.city = city;
        return this;
    }

    public String getCountry() {
        return country;
    }

    public LocationModel setCountry(String country) {
        this.country = country;
        return this;
    }

    public String getProvince() {
        return province;
    }

    public LocationModel setProvince(String province) {
        this.province = province;
        return this;
    }

    public String getUtc() {
        return utc;
    }

    public LocationModel setUtc(String utc) {
        this.utc = utc;
        return this;
    }

    public String getLon() {
        return lon;
    }

    public LocationModel setLon(String lon) {
        this.lon = lon;
        return this;
    }

    public String getLat() {
        return lat;
    }

    public LocationModel setLat(String lat) {
        this.lat = lat;
        return this;
    }

    public String getAdr() {
        return adr;
    }

    public LocationModel setAdr(String adr) {
        this.adr = adr;
        return this;
    }

    public boolean isOfflineState() {
        return offlineState;
    }

    public LocationModel setOfflineState(boolean offlineState) {
        this.offlineState = offlineState;
        return this;
    }

    public String getOfflineTime() {
        return offlineTime;
    }

    public LocationModel setOfflineTime(String offlineTime) {
        this.offlineTime = offlineTime;
        return this;
    }

    public String getRunDistance() {
        return runDistance;
    }

    public LocationModel setRunDistance(String runDistance) {
        this.runDistance = runDistance;
        return this;
    }

    public String getRemainDistance() {
        return remainDistance;
    }

    public LocationModel setRemainDistance(String remainDistance) {
        this.remainDistance = remainDistance;
        return this;
    }

    public String getEstimateArriveTime() {
        return estimateArriveTime;
    }

    public LocationModel setEstimateArriveTime(String estimateArriveTime) {
        this.estimateArriveTime = estimateArriveTime;
        return this;
    }
}
