/*
 * Holds a one-shot mark in settings: b() sets it, and MainActivity reads it through takePending(),
 * which also clears it, so the init page opens once per mark.
 */
package com.quaralia.app.b;

import com.quaralia.core.a.c;

/**
 * The init page (the platform's app-init-jump-url), which the main screen opens once when marked.
 */
public class a_2 {

    private static final String PENDING = "app-init-jump-pending";

    /** Marks the init page as pending. */
    public static void b() {
        c.a(PENDING, "1");
    }

    /** Whether the init page is pending; clears the mark. */
    public static boolean takePending() {
        boolean pending = "1".equals(c.a(PENDING));
        // Example: after b(), the first takePending() answers true and the next answers false.
        c.a(PENDING, "");
        return pending;
    }
}
