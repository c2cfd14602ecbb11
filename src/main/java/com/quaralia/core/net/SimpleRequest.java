/*
 * Enqueues a Retrofit call, parses its body as JSON and hands it to an h handler. A 2xx answer
 * goes to onResponse. Any other answer goes to onFailure with its HTTP code, with the error body's
 * text field or else the HTTP message, and with the body itself when it is an object. Transport
 * and parse errors arrive as code -1 with the exception's message.
 */
package com.quaralia.core.net;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a platform call and hands its JSON answer to h (the calls answer on the main thread).
 */
public class SimpleRequest {

    private final Call<ResponseBody> call;
    private final h callback;

    public SimpleRequest(Call<ResponseBody> call, h callback) {
        this.call = call;
        this.callback = callback;
    }

    public SimpleRequest(Context context, Call<ResponseBody> call, h callback) {
        this(call, callback);
    }

    /**
     * h is raw, so the body is handed unchecked to whatever type the handler declares.
     */
    @SuppressWarnings("unchecked")
    public void call() {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonElement body;
                try {
                    // An error answer's body is parsed too, so the server's message can be passed
                    // on; a missing body becomes JSON null.
                    body = parse(response.isSuccessful() ? response.body() : response.errorBody());
                } catch (IOException | JsonParseException e) {
                    // A body that is not JSON takes the -1 path, the same as a failed connection.
                    onFailure(call, e);
                    return;
                }
                try {
                    if (response.isSuccessful()) {
                        callback.onResponse(body);
                        return;
                    }
                    JsonObject error = body.isJsonObject() ? body.getAsJsonObject() : null;
                    // Example: a 401 with {"text":"wrong"} gives onFailure(401, "wrong", that
                    // object); a 500 with the body [] gives its HTTP message and null.
                    String text = error != null && error.has("text") ? error.get("text").getAsString() : response.message();
                    callback.onFailure(response.code(), text, error);
                } catch (RuntimeException e) {
                    // An answer that the page can't read ends its handling there, not the app.
                    Log.e("SimpleRequest", "answer not handled", e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onFailure(-1, t.getMessage(), null);
            }
        });
    }

    private static JsonElement parse(ResponseBody body) throws IOException {
        return body == null ? JsonNull.INSTANCE : JsonParser.parseString(body.string());
    }
}
