/*
 * Registration outcome; isSucceed just returns the inherited isSuccess flag.
 */
package com.privaren.truckloc.net.event;

public class RegisterEvent extends ResultEvent {
    public RegisterEvent(boolean succeed, String msg) {
        super(succeed, msg);
    }

    public boolean isSucceed() {
        return isSuccess();
    }
}
