/*
 * Stores and reads the platform base URL and the islogin flag in settings.
 */
package com.quaralia.core.util.a;

import com.quaralia.app.R;
import com.quaralia.core.a.c;

/**
 * The platform's URL and the signed-in state.
 */
public class a_2 {

    private static final a_2 instance = new a_2();

    public static a_2 a() {
        return instance;
    }

    /** Switches the platform URL and keeps it. */
    public void a(String url) {
        c.a("platform_url", url);
    }

    /** The kept platform URL, else the string platform_url. */
    public String c() {
        String url = c.a("platform_url");
        // Read on every call, so a URL set by a() applies to the next EmpApiCall.create; when none
        // is stored, the bundled string resource is used.
        return url.isEmpty() ? com.quaralia.core.application.a_2.a().j().getString(R.string.platform_url) : url;
    }

    public void b(boolean login) {
        c.a("islogin", login ? "1" : "0");
    }
}
