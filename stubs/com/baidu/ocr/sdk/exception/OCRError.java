// Stand-in for the Baidu OCR SDK's OCRError: a failed request, with a code and a message.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(int errorCode, String message) {
        super("[" + errorCode + "] " + message);
    }

    public interface ErrorCode {
        int NO_PERMISSION = 6;
        int ACCESS_TOKEN_INVALID = 110;
    }
}
