/*
 * Runs each Retrofit call synchronously on the calling thread and returns the DataResponse itself.
 * A body of another type becomes code -1, and an IOException becomes code 100 carrying its
 * message. Every result passes through LoginInterface.checkToken before it is returned.
 */
package com.privaren.truckloc.net;

import com.privaren.truckloc.net.InterfaceManager.LoginInterface;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

public class DataResponseCallAdapter<R> implements CallAdapter<R, DataResponse<?>> {
    private final Type returnType;

    public DataResponseCallAdapter(Type returnType) {
        this.returnType = returnType;
    }

    @Override
    public Type responseType() {
        return returnType;
    }

    @Override
    public DataResponse<?> adapt(Call<R> call) {
        DataResponse<?> data;
        try {
            // body() is null for a non-2xx status, and null fails instanceof, so such replies also
            // become code -1.
            R r = call.execute().body();
            if (r instanceof DataResponse) {
                data = (DataResponse<?>) r;
            } else {
                data = new DataResponse<>(-1, "类型不正确");
            }
        } catch (IOException e) {
            e.printStackTrace();
            data = new DataResponse<>(100, e.getMessage());
        }
        LoginInterface.checkToken(data);
        return data;
    }
}
