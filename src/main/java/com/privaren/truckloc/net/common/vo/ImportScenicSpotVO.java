/*
 * Pairs a list of ScenicSpotVO entries with a path string; both setters return this for chaining,
 * and getData returns the stored list reference, null until set.
 */
package com.privaren.truckloc.net.common.vo;

import java.util.List;

public class ImportScenicSpotVO {
    private List<ScenicSpotVO> data;
    private String path;

    public List<ScenicSpotVO> getData() {
        return data;
    }

    public String getPath() {
        return path;
    }

    public ImportScenicSpotVO setData(List<ScenicSpotVO> data) {
        this.data = data;
        return this;
    }

    public ImportScenicSpotVO setPath(String path) {
        this.path = path;
        return this;
    }
}
