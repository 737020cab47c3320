/*
 * Holds one track point as raw strings and passes it between Android components through a Parcel.
 * writeToParcel writes the seven fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The two sequences must stay in step,
 * because a Parcel carries no field names. The latitude and longitude getters turn the stored
 * strings into numbers scaled down by 600000.
 */
package com.privaren.truckloc.net.common.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class TrackArrayItem implements Parcelable{
	// 里程(m)
	private String mlg;
	// 角度
	private String agl;
	// GPS时间
	private String gtm;
	// 高程
	private String hgt;
	// 纬度
	private String lat;
	// 经度
	private String lon;
	// 车速(km/h)
	private String spd;

	/**
	 * This is the only declared constructor, so the class has no no-argument constructor and new
	 * items come from CREATOR. Each readString must sit at the same position as the matching
	 * writeString in writeToParcel.
	 */
	protected TrackArrayItem(Parcel in) {
		mlg = in.readString();
		agl = in.readString();
		gtm = in.readString();
		hgt = in.readString();
		lat = in.readString();
		lon = in.readString();
		spd = in.readString();
	}

	public String getAgl() {
		return agl;
	}

	public String getGtm() {
		return gtm;
	}

	public String getHgt() {
		return hgt;
	}

	// gis接口获取的时候，需要除以600000
	public double getLat() {
		// A null or empty lat returns 0. A non-numeric string makes Double.parseDouble throw
		// NumberFormatException. Example: "18000000" / 600000.0 = 30.0.
		if (!TextUtils.isEmpty(lat)) {
			return Double.parseDouble(lat) / 600000.0;
		}
		return 0;
	}

	// gis接口获取的时候，需要除以600000
	public double getLon() {
		// Uses the same rule as getLat. Example: "72600000" gives 121.0.
		if (!TextUtils.isEmpty(lon)) {
			return Double.parseDouble(lon) / 600000.0;
		}
		return 0;
	}

	public String getMlg() {
		return mlg;
	}

	public String getSpd() {
		return spd;
	}

	/**
	 * Each setter returns this so that calls can be chained.
	 */
	public TrackArrayItem setAgl(String agl) {
		this.agl = agl;
		return this;
	}

	public TrackArrayItem setGtm(String gtm) {
		this.gtm = gtm;
		return this;
	}

	public TrackArrayItem setHgt(String hgt) {
		this.hgt = hgt;
		return this;
	}

	public TrackArrayItem setLat(String lat) {
		this.lat = lat;
		return this;
	}

	public TrackArrayItem setLon(String lon) {
		this.lon = lon;
		return this;
	}

	public TrackArrayItem setMlg(String mlg) {
		this.mlg = mlg;
		return this;
	}

	public TrackArrayItem setSpd(String spd) {
		this.spd = spd;
		return this;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mlg);
		dest.writeString(agl);
		dest.writeString(gtm);
		dest.writeString(hgt);
		dest.writeString(lat);
		dest.writeString(lon);
		dest.writeString(spd);
	}

	/**
	 * Parcelable requires this static CREATOR field to rebuild items. newArray allocates arrays
	 * for typed array reads.
	 */
	public static final Creator<TrackArrayItem> CREATOR = new Creator<TrackArrayItem>() {
		@Override
		public TrackArrayItem createFromParcel(Parcel in) {
			return new TrackArrayItem(in);
		}

		@Override
		public TrackArrayItem[] newArray(int size) {
			return new TrackArrayItem[size];
		}
	};
}
