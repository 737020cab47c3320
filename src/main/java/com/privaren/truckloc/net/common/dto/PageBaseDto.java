/*
 * Base paging request: pageIndex starts at 0 and pageSize at 20 unless they are set.
 */
package com.privaren.truckloc.net.common.dto;

import com.privaren.truckloc.net.BaseDto;

public class PageBaseDto extends BaseDto {

    private int pageIndex;
    private int pageSize = 20;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public PageBaseDto setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    /**
     * Returns PageBaseDto, so a chain started on a subclass ends with the base type; call the
     * subclass setters before these.
     */
    public PageBaseDto setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
