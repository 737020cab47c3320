/*
 * Holds one vehicle record of grid, position, distance, speed and time values, all kept as
 * Strings, and every setter returns this so a record can be filled in one chained expression.
 * Identity rests on carNO alone, because equals and hashCode ignore every other field. Two records
 * with the same carNO but different positions therefore act as one key. In a HashSet the second
 * record is not added, and in a HashMap a later put replaces the value but keeps the first key
 * object. Being Serializable, a record can be stored whole through Java serialization, for example
 * with Bundle.putSerializable.
 */
package com.privaren.truckloc.net.common.vo;

import android.text.TextUtils;

import java.io.Serializable;

public class GridTransTimeManageData implements Serializable{

    /**
     * carNO is the only field that equals and hashCode read; every other field can change freely
     * without affecting identity.
     */
    private String carNO;
    private String drc;
    private String estimateArriveTime;
    private String girdCity;
    private String girdCountry;
    private String girdLeftLat;
    private String girdLeftLng;
    private String girdProvince;
    private String girdRightLat;
    private String gridRightLng;
    private String remainDistance;
    private String runDistance;
    private String spd;
    private String timeStr;
    private String utc;

    /**
     * Two records for the same carNO are equal (null and "" alike), so a repeated query replaces
     * its history entry.
     */
    @Override
    public boolean equals(Object o) {
        // A null argument fails instanceof, so comparing with null returns false instead of
        // throwing, and any other type is never equal.
        if (!(o instanceof GridTransTimeManageData)) {
            return false;
        }
        // The comparison is symmetric: an empty carNO against "A1" is false from either side, and
        // "A1" against "a1" is false because String.equals is case-sensitive.
        String other = ((GridTransTimeManageData) o).getCarNO();
        return TextUtils.isEmpty(carNO) ? TextUtils.isEmpty(other) : carNO.equals(other);
    }

    @Override
    public int hashCode() {
        // Null and "" both hash to 0, in step with equals, which treats them as the same carNO; a
        // non-empty value uses String.hashCode, so records that are equal always share a bucket.
        return TextUtils.isEmpty(carNO) ? 0 : carNO.hashCode();
    }

    public String getCarNO() {
        return carNO;
    }

    public String getDrc() {
        return drc;
    }

    public String getEstimateArriveTime() {
        return estimateArriveTime;
    }

    public String getGirdCity() {
        return girdCity;
    }

    public String getGirdCountry() {
        return girdCountry;
    }

    public String getGirdLeftLat() {
        return girdLeftLat;
    }

    public String getGirdLeftLng() {
        return girdLeftLng;
    }

    public String getGirdProvince() {
        return girdProvince;
    }

    public String getGirdRightLat() {
        return girdRightLat;
    }

    public String getGridRightLng() {
        return gridRightLng;
    }

    public String getRemainDistance() {
        return remainDistance;
    }

    public String getRunDistance() {
        return runDistance;
    }

    public String getSpd() {
        return spd;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getUtc() {
        return utc;
    }

    /**
     * Changing carNO changes this record's equals and hashCode results, so a record already held
     * in a HashSet or used as a HashMap key must be removed before this call and added back after
     * it, or later lookups miss it.
     */
    public GridTransTimeManageData setCarNO(String carNO) {
        this.carNO = carNO;
        return this;
    }

    public GridTransTimeManageData setDrc(String drc) {
        this.drc = drc;
        return this;
    }

    public GridTransTimeManageData setEstimateArriveTime(String estimateArriveTime) {
        this.estimateArriveTime = estimateArriveTime;
        return this;
    }

    public GridTransTimeManageData setGirdCity(String girdCity) {
        this.girdCity = girdCity;
        return this;
    }

    public GridTransTimeManageData setGirdCountry(String girdCountry) {
        this.girdCountry = girdCountry;
        return this;
    }

    public GridTransTimeManageData setGirdLeftLat(String girdLeftLat) {
        this.girdLeftLat = girdLeftLat;
        return this;
    }

    public GridTransTimeManageData setGirdLeftLng(String girdLeftLng) {
        this.girdLeftLng = girdLeftLng;
        return this;
    }

    public GridTransTimeManageData setGirdProvince(String girdProvince) {
        this.girdProvince = girdProvince;
        return this;
    }

    public GridTransTimeManageData setGirdRightLat(String girdRightLat) {
        this.girdRightLat = girdRightLat;
        return this;
    }

    public GridTransTimeManageData setGridRightLng(String gridRightLng) {
        this.gridRightLng = gridRightLng;
        return this;
    }

    public GridTransTimeManageData setRemainDistance(String remainDistance) {
        this.remainDistance = remainDistance;
        return this;
    }

    public GridTransTimeManageData setRunDistance(String runDistance) {
        this.runDistance = runDistance;
        return this;
    }

    public GridTransTimeManageData setSpd(String spd) {
        this.spd = spd;
        return this;
    }

    public GridTransTimeManageData setTimeStr(String timeStr) {
        this.timeStr = timeStr;
        return this;
    }

    public GridTransTimeManageData setUtc(String utc) {
        this.utc = utc;
        return this;
    }
}
