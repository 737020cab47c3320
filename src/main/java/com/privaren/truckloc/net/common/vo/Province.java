/*
 * Holds one province record: id and countryId, name, shortName, description, code, a scenic count,
 * a popular flag and a picimage string. Every setter returns this, so a record can be built in one
 * chained expression. Primitive fields read 0 or false until set.
 */
package com.privaren.truckloc.net.common.vo;

public class Province {
    /**
     * id and countryId are primitive longs, so an unset value reads 0 and cannot be told apart
     * from a real id of 0.
     */
    private long id;

    private String name;

    private String shortName;

    private String description;

    private String code;

    private int scenicCount;

    private long countryId;

    private boolean popular;

    private String picimage;

    public String getCode() {
        return code;
    }

    public long getCountryId() {
        return countryId;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicimage() {
        return picimage;
    }

    /**
     * scenicCount is stored exactly as given; no code here keeps it in step with any list of
     * scenic spots.
     */
    public int getScenicCount() {
        return scenicCount;
    }

    public String getShortName() {
        return shortName;
    }

    public boolean isPopular() {
        return popular;
    }

    public Province setCode(String code) {
        this.code = code;
        return this;
    }

    public Province setCountryId(long countryId) {
        this.countryId = countryId;
        return this;
    }

    public Province setDescription(String description) {
        this.description = description;
        return this;
    }

    public Province setId(long id) {
        this.id = id;
        return this;
    }

    public Province setName(String name) {
        this.name = name;
        return this;
    }

    public Province setPicimage(String picimage) {
        this.picimage = picimage;
        return this;
    }

    public Province setPopular(boolean popular) {
        this.popular = popular;
        return this;
    }

    public Province setScenicCount(int scenicCount) {
        this.scenicCount = scenicCount;
        return this;
    }

    public Province setShortName(String shortName) {
        this.shortName = shortName;
        return this;
    }
}
