package com.privaren.truckloc.net;

import java.util.List;

/**
 * One page of a list; pages are numbered from 0.
 */
public class PagedList<T> {
    private List<T> content;
    private int totalPages;

    public List<T> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
