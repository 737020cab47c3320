package com.privaren.truckloc.net.event;

public class SendSMSEvent {
    private final boolean success;
    private final String msg;

    public SendSMSEvent(boolean success, String msg) {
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
