/*
 * Holds a city name with an in/out time and type, all strings, and implements Android's Parcelable
 * so instances can travel in a Parcel. writeToParcel and the Parcel constructor must keep the same
 * order, name then time then type, or values land in the wrong fields after a round trip.
 */
package com.privaren.truckloc.net.common.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class CityArrayItem implements Parcelable {

    /**
     * CREATOR is the static field Android reads to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<CityArrayItem> CREATOR = new Creator<CityArrayItem>() {
        @Override
        public CityArrayItem createFromParcel(Parcel in) {
            return new CityArrayItem(in);
        }

        @Override
        public CityArrayItem[] newArray(int size) {
            return new CityArrayItem[size];
        }
    };

    private String cityName;
    private String vInOutTime;
    private String vInOutType;

    /**
     * Reads the strings in exactly the order writeToParcel wrote them.
     */
    protected CityArrayItem(Parcel in) {
        cityName = in.readString();
        vInOutTime = in.readString();
        vInOutType = in.readString();
    }

    public String getCityName() {
        return cityName;
    }

    public String getvInOutTime() {
        return vInOutTime;
    }

    public String getvInOutType() {
        return vInOutType;
    }

    public CityArrayItem setCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public CityArrayItem setvInOutTime(String vInOutTime) {
        this.vInOutTime = vInOutTime;
        return this;
    }

    public CityArrayItem setvInOutType(String vInOutType) {
        this.vInOutType = vInOutType;
        return this;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityName);
        dest.writeString(vInOutTime);
        dest.writeString(vInOutType);
    }
}
