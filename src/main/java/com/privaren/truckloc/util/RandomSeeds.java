/*
 * Declares an empty type with no fields or methods.
 */
package com.privaren.truckloc.util;

public class RandomSeeds {
}
