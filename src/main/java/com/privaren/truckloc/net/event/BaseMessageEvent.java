package com.privaren.truckloc.net.event;

import com.privaren.truckloc.net.DataResponse;

/**
 * A request's outcome, filled on the network thread and posted on the EventBus.
 */
public class BaseMessageEvent<T> {
    public boolean success;
    public String result;
    public DataResponse<T> response;
}
