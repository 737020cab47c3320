/*
 * Bundles the mileage and parkSize strings, lists of ParkArrayItem, TrackArrayItem and
 * CityArrayItem entries, carNO, and the timeStr, startTime and endTime strings, and carries them
 * across Android components as a Parcelable. Equality and hashing look only at carNO, with null
 * and "" treated alike, so two instances with one carNO are equal whatever their lists hold.
 * writeToParcel and the Parcel constructor must handle the nine fields in the same order. Each
 * list is rebuilt with the CREATOR of its element type.
 */
package com.privaren.truckloc.net.common.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class RouterPathDataVO implements Parcelable {

    /**
     * parkSize is a separate string and is not derived from parkArray, so the two values can
     * disagree.
     */
    private String mileage;
    private String parkSize;
    private List<ParkArrayItem> parkArray;
    private List<TrackArrayItem> trackArray;
    private List<CityArrayItem> cityArray;
    private String carNO;
    private String timeStr;
    private String startTime;
    private String endTime;

    public RouterPathDataVO() {
    }

    /**
     * Examples: (null, "") gives true, ("A1", "A1") gives true, (null, "A1") gives false, and
     * ("A1", null) gives false because "A1".equals(null) is false.
     */
    private boolean equalsStr(String str1,String str2) {
        //两个都为空 相等
        if (TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2)) {
            return true;
        }
        if (!TextUtils.isEmpty(str1) && str1.equals(str2)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        //1. 同一对象 相等
        if (this == obj) {
            return true;
        }

        // 2. null
        if (obj == null) {
            return false;
        }

        //3. 类型相同时比较车号
        if (obj instanceof RouterPathDataVO) {
            RouterPathDataVO other = (RouterPathDataVO) obj;
            // Delegating to equalsStr keeps equals consistent with hashCode, which also maps null
            // and "" to 0.
            return equalsStr(this.carNO, other.getCarNO());

        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // An empty carNO hashes to 0, and any other value uses String.hashCode, so instances that
        // are equal by carNO share a bucket.
        return TextUtils.isEmpty(carNO) ? 0 : carNO.hashCode();
    }

    public String getCarNO() {
        return carNO;
    }

    public List<CityArrayItem> getCityArray() {
        return cityArray;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMileage() {
        return mileage;
    }

    public List<ParkArrayItem> getParkArray() {
        return parkArray;
    }

    public String getParkSize() {
        return parkSize;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public List<TrackArrayItem> getTrackArray() {
        return trackArray;
    }

    public RouterPathDataVO setCarNO(String carNO) {
        this.carNO = carNO;
        return this;
    }

    public RouterPathDataVO setCityArray(List<CityArrayItem> cityArray) {
        this.cityArray = cityArray;
        return this;
    }

    public RouterPathDataVO setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public RouterPathDataVO setMileage(String mileage) {
        this.mileage = mileage;
        return this;
    }

    public RouterPathDataVO setParkArray(List<ParkArrayItem> parkArray) {
        this.parkArray = parkArray;
        return this;
    }

    public RouterPathDataVO setParkSize(String parkSize) {
        this.parkSize = parkSize;
        return this;
    }

    public RouterPathDataVO setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public RouterPathDataVO setTimeStr(String timeStr) {
        this.timeStr = timeStr;
        return this;
    }

    public RouterPathDataVO setTrackArray(List<TrackArrayItem> trackArray) {
        this.trackArray = trackArray;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes an element count followed by each element through its own
        // writeToParcel; a null list is written as -1 and comes back as null from
        // createTypedArrayList.
        dest.writeString(mileage);
        dest.writeString(parkSize);
        dest.writeTypedList(parkArray);
        dest.writeTypedList(trackArray);
        dest.writeTypedList(cityArray);
        dest.writeString(carNO);
        dest.writeString(timeStr);
        dest.writeString(startTime);
        dest.writeString(endTime);
    }

    /**
     * Reads in the exact write order; the three typed lists sit between parkSize and carNO, so if
     * any element type reads back differently from how it writes, every later string is misread.
     */
    protected RouterPathDataVO(Parcel in) {
        mileage = in.readString();
        parkSize = in.readString();
        parkArray = in.createTypedArrayList(ParkArrayItem.CREATOR);
        trackArray = in.createTypedArrayList(TrackArrayItem.CREATOR);
        cityArray = in.createTypedArrayList(CityArrayItem.CREATOR);
        carNO = in.readString();
        timeStr = in.readString();
        startTime = in.readString();
        endTime = in.readString();
    }

    /**
     * The framework looks this field up by name; createFromParcel passes straight to the Parcel
     * constructor above.
     */
    public static final Creator<RouterPathDataVO> CREATOR = new Creator<RouterPathDataVO>() {
        @Override
        public RouterPathDataVO createFromParcel(Parcel in) {
            return new RouterPathDataVO(in);
        }

        @Override
        public RouterPathDataVO[] newArray(int size) {
            return new RouterPathDataVO[size];
        }
    };
}
