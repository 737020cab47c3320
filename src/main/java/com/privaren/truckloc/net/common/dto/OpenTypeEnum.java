/*
 * Lists three open types; Serializable adds nothing new here, because every Java enum is already
 * serializable.
 */
package com.privaren.truckloc.net.common.dto;

import java.io.Serializable;

public enum OpenTypeEnum implements Serializable {

	GOOGLE,
	BAIDU,
	URL

}
