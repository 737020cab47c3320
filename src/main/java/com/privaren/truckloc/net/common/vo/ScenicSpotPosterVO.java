/*
 * Holds a poster record made of its own id, a scenicSpotId and a url string. Setters return this
 * for chaining, and Serializable lets the record be stored whole through Java serialization, for
 * example with Bundle.putSerializable.
 */
package com.privaren.truckloc.net.common.vo;

import java.io.Serializable;

public class ScenicSpotPosterVO implements Serializable{

    private long id;
    private long scenicSpotId;

    private String url;

    public ScenicSpotPosterVO() {
    }

    public long getId() {
        return id;
    }

    public long getScenicSpotId() {
        return scenicSpotId;
    }

    public String getUrl() {
        return url;
    }

    public ScenicSpotPosterVO setId(long id) {
        this.id = id;
        return this;
    }

    public ScenicSpotPosterVO setScenicSpotId(long scenicSpotId) {
        this.scenicSpotId = scenicSpotId;
        return this;
    }

    public ScenicSpotPosterVO setUrl(String url) {
        this.url = url;
        return this;
    }
}
