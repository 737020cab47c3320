package com.privaren.truckloc.net;

/**
 * Base of every request body.
 */
public class BaseDto {
    protected String application;
}
