/*
 * Asks the user to accept the agreement. Agreeing stores secretagree=1, and disagreeing finishes
 * the activity that showed the dialog.
 */
package com.quaralia.app.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.quaralia.core.a.c;

/**
 * The user agreement dialog: agree keeps secretagree=1, disagree closes the screen.
 */
public class b_2 extends AlertDialog {

    public b_2(final Activity activity) {
        super(activity);
        setTitle("用户协议与隐私政策");
        setMessage("请您阅读并同意《用户服务协议》和《隐私政策》后使用本应用。");
        // Back and outside taps cannot dismiss it, so the user must choose one of the two buttons.
        setCancelable(false);
        setButton(BUTTON_POSITIVE, "同意", (dialog, which) -> c.a("secretagree", "1"));
        setButton(BUTTON_NEGATIVE, "不同意", (dialog, which) -> activity.finish());
    }
}
