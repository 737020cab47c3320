/*
 * Creates one Retrofit instance lazily and hands out service proxies from it. The interceptor
 * reads the token from CacheUtils when each request is sent, so a token stored after login applies
 * to the next call without rebuilding the client. The base URL is read through
 * SharePreferenceUtils' context, so that must be initialised before the first getInstance call.
 * CommonCallAdapterFactory adapts the responses, so service methods return their envelopes
 * synchronously.
 */
package com.privaren.truckloc.net;

import android.text.TextUtils;

import com.privaren.truckloc.net.common.CommonApiService;
import com.privaren.truckloc.net.util.GsonUtil;
import com.privaren.truckloc.net.util.PublicUtil;
import com.privaren.truckloc.net.util.SharePreferenceUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the app's backend. The base URL is the manifest meta-data API_BASE_URL; every
 * call carries the header "token" while the app holds one.
 */
public class HttpUtils {
    private static HttpUtils instance;
    private final Retrofit retrofit;

    private HttpUtils() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    String token = CacheUtils.getToken();
                    // An empty or absent token sends no header rather than an empty one.
                    if (!TextUtils.isEmpty(token)) {
                        builder.header("token", token);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(PublicUtil.metadata(SharePreferenceUtils.getContext(), "API_BASE_URL"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.getGson()))
                .addCallAdapterFactory(new CommonCallAdapterFactory())
                .build();
    }

    /**
     * synchronized so that concurrent first calls from worker threads build only one instance.
     */
    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    /**
     * Retrofit.create returns a new proxy on each call, all sharing the same client.
     */
    public <T> T getService(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Uploads a file (multipart part "file") and returns its id; blocks.
     */
    public static DataResponse<Long> uploadFileForever(File file) {
        // The part body is the whole file, typed as generic binary data, and the filename sent is
        // file.getName().
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        return getInstance().getService(CommonApiService.class).upload(part);
    }
}
