/*
 * Hides the soft keyboard for the window a view belongs to, using that view's window token and no
 * extra flags.
 */
package com.quaralia.core.util.b;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class b_2 {

    /** Hides the soft keyboard from view's window. */
    public static void a(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
