/*
 * Sends an image file to the OCR vehicle-license recognizer and passes the outcome to a callback
 * that takes one string.
 */
package com.privaren.truckloc.data;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;

/**
 * <h1>行驶证识别</h1>
 */
public class VehicleLicenseOcr {

    /**
     * Success and failure both reach the same onResult2, with the raw JSON on success and the
     * error message on failure, so the caller must tell them apart by content. The callback must
     * be non-null.
     */
    public static void recognize(Context context, String path, ResultCallback callback) {
        OcrRequestParams params = new OcrRequestParams();
        params.setImageFile(new File(path));
        OCR.getInstance(context).recognizeVehicleLicense(params, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                String res = result.getJsonRes();
                callback.onResult2(res);
            }

            @Override
            public void onError(OCRError error) {
                callback.onResult2(error.getMessage());
            }
        });
    }

    public interface ResultCallback{
        void onResult2(String result);
    }
}
