package com.privaren.truckloc.net;

import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit2.d_2;
import retrofit2.e;

public class ApiResponseCallAdapter<R> implements e<R, ApiResponse> {
    @Override
    public Type responseType() {
        return ApiResponse.class;
    }

    @Override
    public ApiResponse adapt(d_2<R> call) {
        Log.d("lhp", "api call adapter");
        ApiResponse data = null;
        // Any result that isn't an ApiResponse, and any IOException, becomes a failure ApiResponse
        // (IOException uses code 100), so callers get a response instead of an exception.
        try {
            R r = call.U().a();
            if (r instanceof ApiResponse) {
                data = (ApiResponse) r;
            } else{
                data = ApiResponse.fail("类型不正确");
            }
        } catch (IOException e) {
            e.printStackTrace();
            data = ApiResponse.fail(100, e.getMessage());
        }
        return data;
    }
}
