/*
 * Holds a success flag and result text; each setter returns this, so an event is built in one
 * chain such as new PayResultEvent().setSuccess(true).setResult(text).
 */
package com.privaren.truckloc.net.event;

/**
 * The order's final state as the server reports it.
 */
public class PayResultEvent {
    private boolean success;
    private String result;

    public boolean isSuccess() {
        return success;
    }

    public PayResultEvent setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public String getResult() {
        return result;
    }

    public PayResultEvent setResult(String result) {
        this.result = result;
        return this;
    }
}
