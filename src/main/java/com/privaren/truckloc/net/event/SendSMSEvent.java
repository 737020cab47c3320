/*
 * ResultEvent subclass carrying an SMS send request's success flag and message.
 */
package com.privaren.truckloc.net.event;

public class SendSMSEvent extends ResultEvent {
    public SendSMSEvent(boolean success, String msg) {
        super(success, msg);
    }
}
