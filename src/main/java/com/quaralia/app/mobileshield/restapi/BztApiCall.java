/*
 * Declares two form-encoded POSTs on the platform and returns them as unstarted Calls. Each method
 * builds its Api through EmpApiCall.create, so requests go to the current platform URL, carry the
 * kept token and answer on the main thread. The caller must enqueue them, for instance with
 * SimpleRequest.
 */
package com.quaralia.app.mobileshield.restapi;

import com.quaralia.app.restapi.EmpApiCall;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The platform's calls for SMS codes and passwords.
 */
public class BztApiCall {

    interface Api {
        @FormUrlEncoded
        @POST("sendsmsvcode")
        Call<ResponseBody> sendsmsvcode(@Field("type") String type, @Field("loginid") String loginid);

        @FormUrlEncoded
        @POST("editpassword")
        Call<ResponseBody> editPassWord(@Field("type") String type, @Field("oldpassword") String oldpassword, @Field("newpassword") String newpassword);
    }

    /** Sends an SMS code of type to loginid. */
    public static Call<ResponseBody> sendsmsvcode(String type, String loginid) {
        return EmpApiCall.create(Api.class).sendsmsvcode(type, loginid);
    }

    /** Sets the signed-in user's password (digests). */
    public static Call<ResponseBody> editPassWord(String type, String oldpassword, String newpassword) {
        return EmpApiCall.create(Api.class).editPassWord(type, oldpassword, newpassword);
    }
}
