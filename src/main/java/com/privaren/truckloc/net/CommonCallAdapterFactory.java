package com.privaren.truckloc.net;

import android.util.Log;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class CommonCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Each annotation is visited with an empty action, which has no effect on the adapter
        // chosen below.
        Linq.of(annotations).forEach(
                annotation -> {
                }
        );

        final Class<?> rawType = CallAdapter.Factory.getRawType(returnType);
        Log.d("lhp", "rawType:" + rawType.getName());
        // Comparing with the Class itself matches only a non-generic ApiResponse return type. The
        // DataResponse branch compares the raw type, so parameterized forms such as
        // DataResponse<T> match. DataResponseCallAdapter receives the full returnType.
        if (returnType == ApiResponse.class) {
            return new ApiResponseCallAdapter<>();
        } else if (rawType == DataResponse.class) {
            return new DataResponseCallAdapter<>(returnType);
        }
        // Returning null tells Retrofit this factory declines, and the next registered factory is
        // tried.
        return null;
    }
}
