// Stand-in for the Baidu OCR SDK's AccessToken: a token granted by the licence server (never, here).
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
