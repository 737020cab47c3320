package com.privaren.truckloc.net;

import android.util.Log;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.e;
import retrofit2.s;

public class CommonCallAdapterFactory extends e.a {
    @Override
    public e<?, ?> get(Type returnType, Annotation[] annotations, s retrofit) {
        Linq.of(annotations).forEach(
                annotation -> {
                }
        );

        final Class<?> rawType = e.a.getRawType(returnType);
        Log.d("lhp", "rawType:" + rawType.getName());
        // ApiResponse must match exactly; DataResponse matches by raw type, with any type
        // argument. Returning null leaves other return types to other factories.
        if (returnType == ApiResponse.class) {
            return new ApiResponseCallAdapter<>();
        } else if (rawType == DataResponse.class) {
            return new DataResponseCallAdapter<>(returnType);
        }
        return null;
    }
}
