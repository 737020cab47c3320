/*
 * ResultEvent subclass carrying an automatic login's success flag and message.
 */
package com.privaren.truckloc.net.event;

public class AutoLoginEvent extends ResultEvent {
    public AutoLoginEvent(boolean success, String msg) {
        super(success, msg);
    }
}
