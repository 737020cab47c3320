/*
 * Request naming one id to delete; the id stays 0 until setId is called.
 */
package com.privaren.truckloc.net.common.dto;

import com.privaren.truckloc.net.BaseDto;

public class DeleteDto extends BaseDto {

    private long id;//  要删除的id

    public long getId() {
        return id;
    }

    public DeleteDto setId(long id) {
        this.id = id;
        return this;
    }
}
