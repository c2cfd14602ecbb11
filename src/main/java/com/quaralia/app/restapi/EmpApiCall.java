/*
 * Builds Retrofit interfaces on the platform and declares the config and token calls. All
 * interfaces share one OkHttpClient, whose interceptor adds the kept token as a Bearer header.
 * create rebuilds Retrofit on every call, so it picks up the current platform URL from util a_2.
 * Callbacks are posted to the main looper, which is what lets SimpleRequest handlers touch views.
 */
package com.quaralia.app.restapi;

import android.os.Handler;
import android.os.Looper;

import com.quaralia.app.mobileshield.utils.BztConfigKeys;
import com.quaralia.core.a.c;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The platform's calls.
 */
public class EmpApiCall {

    interface Api {
        @GET("getappconfig")
        Call<ResponseBody> getAppConfig();

        @FormUrlEncoded
        @POST("token")
        Call<ResponseBody> token(@Field("loginid") String loginid, @Field("password") String password, @FieldMap Map<String, String> params);
    }

    /** Sends the signed-in user's token with every call. */
    private static final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
        Request request = chain.request();
        // Read for each request, so a token stored at sign-in is sent from the next call on;
        // before any sign-in the request goes out unchanged.
        String token = c.a(BztConfigKeys.Token);
        return chain.proceed(token.isEmpty() ? request : request.newBuilder().header("Authorization", "Bearer " + token).build());
    }).build();

    /** api on the platform URL, answering on the main thread. */
    public static <T> T create(Class<T> api) {
        return new Retrofit.Builder().baseUrl(com.quaralia.core.util.a.a_2.a().c()).client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build().create(api);
    }

    /** The platform's parameters. */
    public static Call<ResponseBody> getAppConfig() {
        return create(Api.class).getAppConfig();
    }

    /** Asks for a token: params add mshieldsms and verificationcode. */
    public static Call<ResponseBody> getToken(String loginid, String password, Map<String, String> params) {
        return create(Api.class).token(loginid, password, params);
    }
}
