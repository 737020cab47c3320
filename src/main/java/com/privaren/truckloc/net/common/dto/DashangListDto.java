/*
 * Paging request with public fields: pageIndex defaults to 0 and orderBy to null.
 */
package com.privaren.truckloc.net.common.dto;

import com.privaren.truckloc.net.BaseDto;

public class DashangListDto extends BaseDto {

    public int pageIndex;//  第几页
    public String orderBy;//  排序方式
}
