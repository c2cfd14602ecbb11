/*
 * Wires BztSetPasswordActivity to its layout. The constructor finds each required view by id and
 * casts it into the activity's field. Four of those views get a debouncing click listener that
 * forwards to onViewClicked. The views that carry listeners are also kept here, so that unbind can
 * detach them. unbind clears the activity's fields and those listeners, and may run only once per
 * binding.
 */
package com.quaralia.app.mobileshield.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralia.app.R;

public class BztSetPasswordActivity_ViewBinding implements Unbinder {
    private BztSetPasswordActivity target;

    private View ivShowpwdView;
    private View ivShowpwd2View;
    private View btnLoginView;
    private View btCancelView;

    @UiThread
    public BztSetPasswordActivity_ViewBinding(BztSetPasswordActivity target) {
        // Binds against the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BztSetPasswordActivity_ViewBinding(final BztSetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type, instead of leaving the field null.
        target.etNewpassword = Utils.findRequiredViewAsType(source, R.id.et_newpassword, "field 'etNewpassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_showpwd, "field 'ivShowpwd' and method 'onViewClicked'");
        target.ivShowpwd = Utils.castView(view, R.id.iv_showpwd, "field 'ivShowpwd'", ImageView.class);
        ivShowpwdView = view;
        // DebouncingOnClickListener drops further clicks until it re-arms on the main thread, so a
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same onViewClicked and pass it the tapped view.
                target.onViewClicked(p0);
            }
        });
        target.etConfirmnewpassword = Utils.findRequiredViewAsType(source, R.id.et_confirmnewpassword, "field 'etConfirmnewpassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_showpwd2, "field 'ivShowpwd2' and method 'onViewClicked'");
        target.ivShowpwd2 = Utils.castView(view, R.id.iv_showpwd2, "field 'ivShowpwd2'", ImageView.class);
        ivShowpwd2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClicked'");
        target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", Button.class);
        btCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BztSetPasswordActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first marks the binding as cleared before any field is touched.
        this.target = null;

        target.etNewpassword = null;
        target.ivShowpwd = null;
        target.etConfirmnewpassword = null;
        target.ivShowpwd2 = null;
        target.btnLogin = null;
        target.btCancel = null;

        // Removing the listeners stops the views from holding the activity through them.
        ivShowpwdView.setOnClickListener(null);
        ivShowpwdView = null;
        ivShowpwd2View.setOnClickListener(null);
        ivShowpwd2View = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        btCancelView.setOnClickListener(null);
        btCancelView = null;
    }
}
