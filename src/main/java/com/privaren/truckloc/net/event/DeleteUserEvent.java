/*
 * ResultEvent subclass carrying a user deletion's success flag and message.
 */
package com.privaren.truckloc.net.event;

public class DeleteUserEvent extends ResultEvent {
    public DeleteUserEvent(boolean success, String msg) {
        super(success, msg);
    }
}
