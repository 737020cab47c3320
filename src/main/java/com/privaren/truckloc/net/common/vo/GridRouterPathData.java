/*
 * Holds one vehicle track result: plate number, start and end times, a time label and the list of
 * grid cells crossed. equals and hashCode use carNO alone and treat null and empty as the same, so
 * a hash set or map keeps one entry per plate.
 */
package com.privaren.truckloc.net.common.vo;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class GridRouterPathData implements Serializable {
    private String startTime;
    private String endTime;
    private String carNO;
    private String timeStr;
    private List<GridRouterPathItem> girdTrackArray;

    /**
     * Identity is the car number alone (null and "" alike), so a repeated query replaces its
     * history entry.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GridRouterPathData)) {
            return false;
        }
        String other = ((GridRouterPathData) obj).getCarNO();
        // Example: carNO null against "" is equal; "A1" against null is not, because String.equals
        // returns false for null.
        return TextUtils.isEmpty(carNO) ? TextUtils.isEmpty(other) : carNO.equals(other);
    }

    @Override
    public int hashCode() {
        // Null and empty plates both hash to 0, which matches equals treating them as one value.
        return TextUtils.isEmpty(carNO) ? 0 : carNO.hashCode();
    }

    public String getCarNO() {
        return carNO;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<GridRouterPathItem> getGirdTrackArray() {
        return girdTrackArray;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public GridRouterPathData setCarNO(String carNO) {
        this.carNO = carNO;
        return this;
    }

    public GridRouterPathData setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    /**
     * Keeps the caller's list reference as is, not a copy.
     */
    public GridRouterPathData setGirdTrackArray(List<GridRouterPathItem> girdTrackArray) {
        this.girdTrackArray = girdTrackArray;
        return this;
    }

    public GridRouterPathData setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public GridRouterPathData setTimeStr(String timeStr) {
        this.timeStr = timeStr;
        return this;
    }
}
