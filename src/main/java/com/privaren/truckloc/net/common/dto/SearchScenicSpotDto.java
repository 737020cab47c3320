/*
 * Builds a scenic spot search from a keyword, a tag, country and province ids, an international
 * flag and a user-upload flag, on top of the paging kept by PageBaseDto. Setters return this for
 * chaining. The second constructor fills keyword, tag, international and paging in one step.
 */
package com.privaren.truckloc.net.common.dto;

public class SearchScenicSpotDto extends PageBaseDto {

    private String keyword;

    private String tag;

    // 是否国外
    private Boolean international;

    /**
     * countryId and provinceId are primitive longs, so they read 0 when never set, while the
     * Boolean flags stay null.
     */
    private long countryId;
    private long provinceId;

    /**
     * 是否为用户上传
     */
    private Boolean userUpload;

    /**
     * Leaves every filter unset, so each value is supplied through the chained setters.
     */
    public SearchScenicSpotDto() {
    }

    public long getCountryId() {
        return countryId;
    }

    public Boolean getInternational() {
        return international;
    }

    public String getKeyword() {
        return keyword;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public String getTag() {
        return tag;
    }

    public Boolean getUserUpload() {
        return userUpload;
    }

    public SearchScenicSpotDto setCountryId(long countryId) {
        this.countryId = countryId;
        return this;
    }

    public SearchScenicSpotDto setInternational(Boolean international) {
        this.international = international;
        return this;
    }

    public SearchScenicSpotDto setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SearchScenicSpotDto setProvinceId(long provinceId) {
        this.provinceId = provinceId;
        return this;
    }

    public SearchScenicSpotDto setTag(String tag) {

        this.tag = tag;
        return this;
    }

    public SearchScenicSpotDto setUserUpload(Boolean userUpload) {
        this.userUpload = userUpload;
        return this;
    }

    /**
     * The primitive international argument is boxed, so this path never leaves international null;
     * paging goes through the inherited setters.
     */
    public SearchScenicSpotDto(String keyword, String tag, boolean international, int pageIndex, int pageSize) {
        this.keyword = keyword;
        this.tag = tag;
        this.international = international;
        this.setPageIndex(pageIndex);
        this.setPageSize(pageSize);
    }

}
