package com.quaralia.core.net;

import com.google.gson.JsonObject;

/**
 * A SimpleRequest's answer, on the main thread.
 */
public interface h<T> {

    /** A 2xx answer, its JSON body. */
    void onResponse(T response);

    /** Any other answer (its HTTP code, the server's text and body), or -1 and the reason when the request failed. */
    void onFailure(int errorCode, String errorMsg, JsonObject errorData);
}
