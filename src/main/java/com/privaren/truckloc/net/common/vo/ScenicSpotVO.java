/*
 * Declares an empty value type with no fields or methods.
 */
package com.privaren.truckloc.net.common.vo;

public class ScenicSpotVO {
}
