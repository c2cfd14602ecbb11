/*
 * Pairs the sign-in screen c with the presenter b_2. The presenter reports the last id and each
 * sign-in's outcome back through c.
 */
package com.quaralia.app.c;

import java.util.Map;

/**
 * The sign-in contract.
 */
public interface i {

    /** The sign-in screen. */
    interface c {
        /**
         * Called by start() with the id kept from the last successful sign-in.
         */
        void showLastLoginId(String lastLoginId);

        void onLoginFail(String errorMsg);

        void onLoginSuccess();
    }

    /** The sign-in presenter. */
    interface b_2 {
        void start();

        /** Whether a sign-in is running. */
        boolean b();

        /** Signs id in with pwd; params add mshieldsms and verificationcode. */
        void a(String id, String pwd, Map<String, String> params);
    }
}
