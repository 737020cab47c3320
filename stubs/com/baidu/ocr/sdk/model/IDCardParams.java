// Stand-in for the Baidu OCR SDK's IDCardParams: an ID-card picture and how to read it. The OCR
// stand-in refuses every request before reading one, so nothing of it is kept.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class IDCardParams {
    public void setImageFile(File imageFile) {
    }

    public void setIdCardSide(String idCardSide) {
    }

    public void setDetectDirection(boolean detectDirection) {
    }

    public void setImageQuality(int imageQuality) {
    }
}
