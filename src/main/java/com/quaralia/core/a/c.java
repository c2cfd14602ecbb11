/*
 * Reads and writes string settings in the private "config" SharedPreferences. It reaches them
 * through the context that a_2.init stored, so it works only after AppApplication.onCreate.
 */
package com.quaralia.core.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.quaralia.core.application.a_2;

/**
 * The app's settings, kept as strings in its SharedPreferences.
 */
public class c {

    private static SharedPreferences preferences() {
        return a_2.a().j().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /** The value kept under key, "" when there is none. */
    public static String a(String key) {
        return preferences().getString(key, "");
    }

    public static void a(String key, String value) {
        // apply makes the value visible to later reads at once and writes it to disk in the
        // background.
        preferences().edit().putString(key, value).apply();
    }
}
