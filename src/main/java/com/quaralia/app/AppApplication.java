/*
 * Sets up the process: keeps the Application for d() and gives it to the core holder a_2.
 */
package com.quaralia.app;

import android.app.Application;
import android.content.Context;

import com.quaralia.core.application.a_2;

public class AppApplication extends Application {

    private static AppApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must come before any c.a call, which reaches SharedPreferences through the context
        // stored here.
        a_2.a().init(this);
    }

    public static Context d() {
        return instance;
    }

    /** Leaves the app: finishes every activity. */
    public void c() {
        a_2.a().a(this);
    }
}
