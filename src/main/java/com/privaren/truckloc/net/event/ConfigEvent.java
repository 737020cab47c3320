/*
 * Carries one flag, fixed at construction, telling subscribers whether a verification code is
 * needed.
 */
package com.privaren.truckloc.net.event;

public class ConfigEvent {
    private final boolean needVerificationCode;

    public ConfigEvent(boolean needVerificationCode) {
        this.needVerificationCode = needVerificationCode;
    }

    public boolean isNeedVerificationCode() {
        return needVerificationCode;
    }
}
