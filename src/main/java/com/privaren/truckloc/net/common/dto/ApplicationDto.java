/*
 * Request carrying only an application value, which the constructor writes to a field inherited
 * from BaseDto.
 */
package com.privaren.truckloc.net.common.dto;

import com.privaren.truckloc.net.BaseDto;

public class ApplicationDto extends BaseDto {

    public ApplicationDto() { }

    public ApplicationDto(String application) {
        this.application = application;
    }
}
