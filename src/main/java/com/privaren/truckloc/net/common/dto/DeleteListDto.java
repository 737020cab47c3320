/*
 * Request naming several ids to delete. The list is stored by reference, so later changes to it
 * show up in the request.
 */
package com.privaren.truckloc.net.common.dto;

import com.privaren.truckloc.net.BaseDto;

import java.util.List;

public class DeleteListDto extends BaseDto {

    private List<Long> ids;

    public List<Long> getIds() {
        return ids;
    }

    public DeleteListDto setIds(List<Long> ids) {
        this.ids = ids;
        return this;
    }
}
