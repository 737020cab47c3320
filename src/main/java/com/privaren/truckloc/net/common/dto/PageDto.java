/*
 * Holds a page index and a page size for a paged request; both setters return this so calls can be
 * chained.
 */
package com.privaren.truckloc.net.common.dto;

import com.privaren.truckloc.net.BaseDto;

public class PageDto extends BaseDto {
    private int pageIndex;

    /**
     * Page size is 20 until a setter changes it, and the index starts at 0 as an unset int.
     */
    private int pageSize = 20;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public PageDto setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public PageDto setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
