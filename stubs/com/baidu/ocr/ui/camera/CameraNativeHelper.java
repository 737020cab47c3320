// Stand-in for the Baidu OCR UI's CameraNativeHelper (the native image quality check of the camera).
// The stand-in camera has no native model, so there is nothing to load or free and no licence is used.
package com.baidu.ocr.ui.camera;

import android.content.Context;

public class CameraNativeHelper {
    public static void init(Context context, String license, CameraNativeInitCallback callback) {
    }

    public static void release() {
    }

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }
}
