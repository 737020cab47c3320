// Stand-in for the Baidu OCR SDK's OcrRequestParams: the picture to recognise. The OCR stand-in
// refuses every request before reading it, so it is not kept.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class OcrRequestParams {
    public void setImageFile(File imageFile) {
    }
}
