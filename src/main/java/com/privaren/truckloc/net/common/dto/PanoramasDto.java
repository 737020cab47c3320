/*
 * Carries a title filter, an international flag and paging values for a panorama query. The one
 * constructor fixes all four, and the plain setters, which return nothing, can change them later.
 */
package com.privaren.truckloc.net.common.dto;

import com.privaren.truckloc.net.BaseDto;

public class PanoramasDto extends BaseDto {
    private String title;

    private int pageIndex;

    /**
     * The default of 20 never survives, since the only constructor always assigns pageSize from
     * its argument.
     */
    private int pageSize = 20;

    private boolean international;

    /**
     * Argument order differs from field order: international comes second, before the two paging
     * values.
     */
    public PanoramasDto(String title, boolean international, int pageIndex, int pageSize) {
        this.title = title;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.international = international;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getTitle() {
        return title;
    }

    public boolean isInternational() {
        return international;
    }

    public void setInternational(boolean international) {
        this.international = international;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
