/*
 * Wraps one FeatureEnum value as a request body; the public field can be read or replaced
 * directly.
 */
package com.privaren.truckloc.net.common.dto;

import com.privaren.truckloc.net.BaseDto;
import com.privaren.truckloc.net.constants.FeatureEnum;

public class ProductListDto extends BaseDto {
    // 功能点
    public FeatureEnum feature;

    public ProductListDto(FeatureEnum feature) {
        this.feature = feature;
    }

}
