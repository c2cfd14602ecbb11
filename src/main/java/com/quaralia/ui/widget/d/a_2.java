/*
 * Shows text as a short toast; FrmBaseActivity.toast calls it.
 */
package com.quaralia.ui.widget.d;

import android.content.Context;
import android.widget.Toast;

public class a_2 {

    public static void a(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
