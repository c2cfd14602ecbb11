/*
 * Connects BztLoginActivity to its layout. The constructor finds each required view by id, assigns
 * the activity's typed fields, and attaches a click listener that forwards to onViewClicked for
 * the seven clickable ids. unbind reverses all of this. The one-argument constructor uses the
 * window's decor view as the root, so the layout must already be set when it runs.
 */
package com.quaralia.app.mobileshield.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralia.app.R;

public class BztLoginActivity_ViewBinding implements Unbinder {
    private BztLoginActivity target;

    private View btGetcodeView;
    private View tvSecretView;
    private View btnLoginView;
    private View llBottomView;
    private View ivAppLogoView;
    private View tvUserSecretView;
    private View tvUserServiceView;

    @UiThread
    public BztLoginActivity_ViewBinding(BztLoginActivity target) {
        // The search starts at the decor view, so every id below must be present in the content at
        // this point.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BztLoginActivity_ViewBinding(final BztLoginActivity target, View source) {
        this.target = target;

        View view;
        // Looks up and casts in one step. A missing or wrongly typed view makes the call fail with
        // a message naming the field.
        target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
        target.etLoginid = Utils.findRequiredViewAsType(source, R.id.et_loginid, "field 'etLoginid'", EditText.class);
        // For views that have both a field and a click, the plain View is kept separately so
        // unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.bt_getcode, "field 'btGetcode' and method 'onViewClicked'");
        target.btGetcode = Utils.castView(view, R.id.bt_getcode, "field 'btGetcode'", Button.class);
        btGetcodeView = view;
        // Every click listener here forwards the clicked view to onViewClicked, which switches on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_secret, "field 'tvSecret' and method 'onViewClicked'");
        target.tvSecret = Utils.castView(view, R.id.tv_secret, "field 'tvSecret'", TextView.class);
        tvSecretView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlSecret = Utils.findRequiredViewAsType(source, R.id.rl_secret, "field 'rlSecret'", RelativeLayout.class);
        target.llSecret = Utils.findRequiredViewAsType(source, R.id.ll_secret, "field 'llSecret'", LinearLayout.class);
        // These ids have no field in the activity. Only the View reference is kept, for unbind.
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bottom, "method 'onViewClicked'");
        llBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_app_logo, "method 'onViewClicked'");
        ivAppLogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_secret, "method 'onViewClicked'");
        tvUserSecretView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_service, "method 'onViewClicked'");
        tvUserServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BztLoginActivity target = this.target;
        // Calling unbind a second time throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding its views after unbind.
        target.etYzm = null;
        target.etLoginid = null;
        target.btGetcode = null;
        target.tvSecret = null;
        target.rlSecret = null;
        target.llSecret = null;

        // Removing each listener stops the views from keeping a reference to the activity.
        btGetcodeView.setOnClickListener(null);
        btGetcodeView = null;
        tvSecretView.setOnClickListener(null);
        tvSecretView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        llBottomView.setOnClickListener(null);
        llBottomView = null;
        ivAppLogoView.setOnClickListener(null);
        ivAppLogoView = null;
        tvUserSecretView.setOnClickListener(null);
        tvUserSecretView = null;
        tvUserServiceView.setOnClickListener(null);
        tvUserServiceView = null;
    }
}
