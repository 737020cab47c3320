package com.privaren.truckloc.net.event;

/**
 * What the account requests post: whether they succeeded, and the server's message.
 */
public abstract class ResultEvent {
    private final boolean success;
    private final String msg;

    protected ResultEvent(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
