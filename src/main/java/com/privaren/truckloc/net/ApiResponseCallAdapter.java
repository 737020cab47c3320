/*
 * Adapts a Retrofit call into an ApiResponse by running the call synchronously on the caller's
 * thread. A body that is not an ApiResponse, and an I/O failure, both become failure responses,
 * and every result passes through the token check before it is returned.
 */
package com.privaren.truckloc.net;

import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

public class ApiResponseCallAdapter<R> implements CallAdapter<R, ApiResponse> {
    @Override
    public Type responseType() {
        // Tells Retrofit which type the body converter must produce, so the body of `call` is
        // deserialized as an ApiResponse.
        return ApiResponse.class;
    }

    @Override
    public ApiResponse adapt(Call<R> call) {
        Log.d("lhp", "api call adapter");
        ApiResponse data = null;
        try {
            // A null body also fails the instanceof test below, so it yields the type-mismatch
            // failure rather than null.
            R r = call.execute().body();
            if (r instanceof ApiResponse) {
                data = (ApiResponse) r;
            } else{
                data = ApiResponse.fail("类型不正确");
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Transport errors are reported with code 100 and the exception message.
            data = ApiResponse.fail(100, e.getMessage());
        }
        InterfaceManager.LoginInterface.checkToken(data);
        return data;
    }
}
