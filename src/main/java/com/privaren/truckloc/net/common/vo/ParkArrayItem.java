/*
 * Holds one parking record as six Strings and carries it across Android components as a
 * Parcelable. The Parcel constructor reads the fields in the same order that writeToParcel writes
 * them. CREATOR exposes that constructor, and RouterPathDataVO uses it to rebuild its typed list
 * of items. Setters return this for chaining.
 */
package com.privaren.truckloc.net.common.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class ParkArrayItem implements Parcelable{
    private String parkAdr;
    private String parkBte;
    private String parkEte;
    private String parkLat;
    private String parkLon;
    private String parkMins;


    /**
     * The only constructor takes a Parcel, so the class has no no-argument constructor; a field
     * written as null is read back as null by readString.
     */
    protected ParkArrayItem(Parcel in) {
        parkAdr = in.readString();
        parkBte = in.readString();
        parkEte = in.readString();
        parkLat = in.readString();
        parkLon = in.readString();
        parkMins = in.readString();
    }

    /**
     * The Parcelable contract requires this field, and the framework finds it by name, so it must
     * stay public static final and be named CREATOR.
     */
    public static final Creator<ParkArrayItem> CREATOR = new Creator<ParkArrayItem>() {
        @Override
        public ParkArrayItem createFromParcel(Parcel in) {
            return new ParkArrayItem(in);
        }

        @Override
        public ParkArrayItem[] newArray(int size) {
            return new ParkArrayItem[size];
        }
    };

    public String getParkAdr() {
        return parkAdr;
    }

    public String getParkBte() {
        return parkBte;
    }

    public String getParkEte() {
        return parkEte;
    }

    public String getParkLat() {
        return parkLat;
    }

    public String getParkLon() {
        return parkLon;
    }

    public String getParkMins() {
        return parkMins;
    }

    public ParkArrayItem setParkAdr(String parkAdr) {
        this.parkAdr = parkAdr;
        return this;
    }

    public ParkArrayItem setParkBte(String parkBte) {
        this.parkBte = parkBte;
        return this;
    }

    public ParkArrayItem setParkEte(String parkEte) {
        this.parkEte = parkEte;
        return this;
    }

    public ParkArrayItem setParkLat(String parkLat) {
        this.parkLat = parkLat;
        return this;
    }

    public ParkArrayItem setParkLon(String parkLon) {
        this.parkLon = parkLon;
        return this;
    }

    public ParkArrayItem setParkMins(String parkMins) {
        this.parkMins = parkMins;
        return this;
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the only special content this bit
     * mask flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the six Strings in declaration order; writing parkLon before parkLat here without the
     * same change in the constructor would load the parkLon value into parkLat.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(parkAdr);
        dest.writeString(parkBte);
        dest.writeString(parkEte);
        dest.writeString(parkLat);
        dest.writeString(parkLon);
        dest.writeString(parkMins);
    }
}
