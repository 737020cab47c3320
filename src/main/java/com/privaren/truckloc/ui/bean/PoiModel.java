/*
 * Describes one place with name, address, ids, type texts and a position, and moves it between
 * screens as a Parcelable and into text as a JSON object. writeToParcel and the Parcel constructor
 * must list fields in the same order, and toJSON and fromJSON use matching keys. equals and
 * hashCode depend on latitude and longitude alone, so two places with different names at the same
 * point are equal.
 */
package com.privaren.truckloc.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PoiModel implements Parcelable {
    private String name;

    private String address;

    private String uid;

    private String city;

    private String typeCode;

    private String typeDes;

    private String info;

    private double latitude;

    private double longitude;

    private double altitude;

    private double accuracy;

    private boolean isWorld;

    private String adcode;

    public String getAdcode() {
        if (TextUtils.isEmpty(adcode)) {

        }
        return adcode;
    }

    public PoiModel setAdcode(String adcode) {
        this.adcode = adcode;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof PoiModel) {
            PoiModel model = (PoiModel) obj;
            if (model.getLatitude() != this.getLatitude() || model.getLongitude() != this.getLongitude()) {
                return false;
            }

            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Adding 0.0 turns -0.0 into 0.0, so coordinates that equals matches hash alike.
        return 31 * Double.hashCode(getLatitude() + 0.0) + Double.hashCode(getLongitude() + 0.0);
    }

    public boolean isWorld() {
        return isWorld;
    }

    public PoiModel setWorld(boolean world) {
        isWorld = world;
        return this;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: eight strings, four doubles,
     * then one byte for isWorld. Adding, removing or reordering a field on one side only shifts
     * every later read.
     */
    protected PoiModel(Parcel in) {
        name = in.readString();
        address = in.readString();
        uid = in.readString();
        city = in.readString();
        adcode=in.readString();
        typeCode = in.readString();
        typeDes = in.readString();
        info = in.readString();
        accuracy = in.readDouble();
        altitude = in.readDouble();
        latitude = in.readDouble();
        longitude = in.readDouble();
        // Any non-zero byte reads back as true; writeToParcel writes 1 or 0.
        isWorld = in.readByte() != 0;
    }

    /**
     * Falls back to Object's toString when toJSON throws, for example when a coordinate is NaN or
     * infinite, which JSONObject.put rejects.
     */
    public String toString() {
        try {
            return this.toJSON().toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return super.toString();
        }
    }

    /**
     * A null string field is left out of the object, since JSONObject.put with a null value
     * removes the key. isWorld is not written, so it is not part of the JSON form.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", this.name);
        json.put("typeDes", this.typeDes);
        json.put("typeCode", this.typeCode);
        json.put("address", this.address);
        json.put("uid", this.uid);
        json.put("city", this.city);
        json.put("adcode",this.adcode);
        json.put("info", this.info);
        json.put("accuracy", this.accuracy);
        json.put("altitude", this.altitude);
        json.put("latitude", this.latitude);
        json.put("longitude", this.longitude);
        return json;
    }

    /**
     * A missing string key becomes "" and a missing or non-numeric double becomes NaN, following
     * optString and optDouble, so a field that was null before toJSON comes back as an empty
     * string. isWorld is left unchanged.
     */
    public void fromJSON(JSONObject json) {
        this.name = json.optString("name");
        this.typeCode = json.optString("typeCode");
        this.typeDes = json.optString("typeDes");
        this.address = json.optString("address");
        this.uid = json.optString("uid");
        this.city = json.optString("city");
        this.adcode=json.optString("adcode");
        this.info = json.optString("info");
        this.accuracy = json.optDouble("accuracy");
        this.altitude = json.optDouble("altitude");
        this.latitude = json.optDouble("latitude");
        this.longitude = json.optDouble("longitude");
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor; newArray
     * only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<PoiModel> CREATOR = new Parcelable.Creator<PoiModel>() {
        @Override
        public PoiModel createFromParcel(Parcel in) {
            return new PoiModel(in);
        }

        @Override
        public PoiModel[] newArray(int size) {
            return new PoiModel[size];
        }
    };

    /**
     * Leaves strings null, doubles 0.0 and isWorld false, so a fresh model equals any other model
     * at 0.0, 0.0.
     */
    public PoiModel() {
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public double getLatitude() {
        return latitude;
    }

    public PoiModel setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public double getLongitude() {
        return longitude;
    }

    public PoiModel setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public PoiModel setTypeCode(String typeCode) {
        this.typeCode = typeCode;
        return this;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public PoiModel setTypeDes(String typeDes) {
        this.typeDes = typeDes;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(uid);
        dest.writeString(city);
        dest.writeString(adcode);
        dest.writeString(typeCode);
        dest.writeString(typeDes);
        dest.writeString(info);
        dest.writeDouble(accuracy);
        dest.writeDouble(altitude);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeByte((byte) (isWorld ? 1 : 0));
    }
}
