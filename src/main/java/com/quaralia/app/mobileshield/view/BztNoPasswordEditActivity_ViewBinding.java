/*
 * Binds the confirm button of the no-password edit screen and forwards its clicks to the
 * activity's argument-less onViewClicked(). The one-argument constructor uses the window's decor
 * view as the lookup root; unbind clears the field and listener and throws if called twice.
 */
package com.quaralia.app.mobileshield.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralia.app.R;

public class BztNoPasswordEditActivity_ViewBinding implements Unbinder {
    private BztNoPasswordEditActivity target;

    private View btnConfirmView;

    @UiThread
    public BztNoPasswordEditActivity_ViewBinding(BztNoPasswordEditActivity target) {
        // Uses the whole window as the root, so the layout must already be set on the activity
        // before this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BztNoPasswordEditActivity_ViewBinding(final BztNoPasswordEditActivity target,
            View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no View, so the clicked view is not passed on; only this one
                // button reaches it.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BztNoPasswordEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnConfirm = null;

        // Detaching the listener releases the captured activity reference held by the button.
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
