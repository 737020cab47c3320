// Stand-in for the Baidu OCR SDK's OcrResponseResult: the recognition service's JSON answer.
package com.baidu.ocr.sdk.model;

public class OcrResponseResult {
    private String jsonRes;

    public String getJsonRes() {
        return jsonRes;
    }
}
