// Stand-in for the Baidu OCR SDK's OCR entry point. Its licence server always refuses, so no access
// token is ever granted and every recognition reports an error; results come on the main looper.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

public class OCR {
    private static OCR instance;

    public static OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** Asks the licence server for a token with the given licence file: always refused. */
    public void initAccessToken(OnResultListener<AccessToken> listener, String licenseFile, Context context) {
        fail(listener, new OCRError(OCRError.ErrorCode.NO_PERMISSION, "No permission to access data: the licence server refused " + licenseFile));
    }

    /** The licence text handed to the camera's quality control; none, as no licence is granted. */
    public String getLicense() {
        return null;
    }

    public void recognizeVehicleLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        fail(listener, noToken());
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        fail(listener, noToken());
    }

    private static OCRError noToken() {
        return new OCRError(OCRError.ErrorCode.ACCESS_TOKEN_INVALID, "Access token invalid or no longer valid");
    }

    private static void fail(OnResultListener<?> listener, OCRError error) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(error));
    }
}
