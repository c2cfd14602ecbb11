/*
 * Binds the login activity's fields and sends clicks from six views to its onViewClicked(View),
 * where a switch on the view id picks the action. Both edit texts and the two agreement containers
 * are stored as fields only. Three views (btn_login, tv_secret, iv_showpwd) are stored and also
 * clickable, and three (ll_bottom, tv_user_secret, tv_user_service) only get a listener. Every
 * clickable view is kept here so unbind can remove its listener. unbind is valid once; a second
 * call throws IllegalStateException.
 */
package com.quaralia.app.mobileshield.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralia.app.R;

public class BztPswLoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses the null value to reject a repeated
     * call.
     */
    private BztPswLoginActivity target;

    private View btnLoginView;
    private View tvSecretView;
    private View ivShowPwdView;
    private View llBottomView;
    private View tvUserSecretView;
    private View tvUserServiceView;

    @UiThread
    public BztPswLoginActivity_ViewBinding(BztPswLoginActivity target) {
        // The decor view is the lookup root, so this form needs the activity's layout already
        // inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BztPswLoginActivity_ViewBinding(final BztPswLoginActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not of the given class, so a
        // layout change that drops one of these ids fails at bind time.
        target.etLoginid = Utils.findRequiredViewAsType(source, R.id.et_loginid, "field 'etLoginid'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        btnLoginView = view;
        // All six listeners call the same method with the clicked view; the activity's switch must
        // list each of these ids or the click is ignored by its default branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_secret, "field 'tvSecret' and method 'onViewClicked'");
        target.tvSecret = Utils.castView(view, R.id.tv_secret, "field 'tvSecret'", TextView.class);
        tvSecretView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_showpwd, "field 'ivShowPwd' and method 'onViewClicked'");
        target.ivShowPwd = Utils.castView(view, R.id.iv_showpwd, "field 'ivShowPwd'", ImageView.class);
        ivShowPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlSecret = Utils.findRequiredViewAsType(source, R.id.rl_secret, "field 'rlSecret'", RelativeLayout.class);
        target.llSecret = Utils.findRequiredViewAsType(source, R.id.ll_secret, "field 'llSecret'", LinearLayout.class);
        // Click-only view: no activity field exists for it, so this private reference is the only
        // handle unbind has.
        view = Utils.findRequiredView(source, R.id.ll_bottom, "method 'onViewClicked'");
        llBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_secret, "method 'onViewClicked'");
        tvUserSecretView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_service, "method 'onViewClicked'");
        tvUserServiceView = view;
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
        BztPswLoginActivity target = this.target;
        // Throwing here prevents null dereferences on the already-cleared view references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's fields so later code in the activity sees null rather than a view
        // from a released layout.
        target.etLoginid = null;
        target.etPwd = null;
        target.btnLogin = null;
        target.tvSecret = null;
        target.ivShowPwd = null;
        target.rlSecret = null;
        target.llSecret = null;

        // Removing each listener drops the captured activity reference that every anonymous
        // listener holds.
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        tvSecretView.setOnClickListener(null);
        tvSecretView = null;
        ivShowPwdView.setOnClickListener(null);
        ivShowPwdView = null;
        llBottomView.setOnClickListener(null);
        llBottomView = null;
        tvUserSecretView.setOnClickListener(null);
        tvUserSecretView = null;
        tvUserServiceView.setOnClickListener(null);
        tvUserServiceView = null;
    }
}
