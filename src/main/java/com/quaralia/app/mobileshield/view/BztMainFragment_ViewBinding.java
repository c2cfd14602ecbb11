/*
 * Binds the main fragment's views to its fields and routes clicks from eight views to the
 * fragment's single onClick(View), which tells them apart by id. The constructor looks up each
 * view under the given root and stores it on the target. It keeps its own reference to every
 * clickable view so that unbind can later detach the listeners. Four of those clickable views
 * (rl_zsgl, rl_xzzs, rl_help, iv_scan) get a listener but no field on the fragment. unbind must
 * run exactly once, after the constructor; a second call throws.
 */
package com.quaralia.app.mobileshield.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralia.app.R;

public class BztMainFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first thing in unbind; a null value here is how a
     * repeated unbind is detected.
     */
    private BztMainFragment target;

    /**
     * Kept only so unbind can remove the listeners; the fragment's own fields are nulled
     * separately and do not cover the listener-only views.
     */
    private View rlRyglView;
    private View rlSqglView;
    private View tvTitleView;
    private View btnGuideView;
    private View rlZsglView;
    private View rlXzzsView;
    private View rlHelpView;
    private View ivScanView;

    @UiThread
    public BztMainFragment_ViewBinding(final BztMainFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the quoted text names
        // the field and method in that error; the same view is then cast and stored, so one lookup
        // serves both the field and the listener.
        view = Utils.findRequiredView(source, R.id.rl_rygl, "field 'rlRygl' and method 'onClick'");
        target.rlRygl = Utils.castView(view, R.id.rl_rygl, "field 'rlRygl'", RelativeLayout.class);
        rlRyglView = view;
        // Each listener is an anonymous class capturing target, so the view holds the fragment
        // until unbind clears the listener; the debouncing base class drops a repeat click that
        // arrives before it re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sqgl, "field 'rlSqgl' and method 'onClick'");
        target.rlSqgl = Utils.castView(view, R.id.rl_sqgl, "field 'rlSqgl'", RelativeLayout.class);
        rlSqglView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        tvTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views are only stored on the fragment, with no click handling, so the lookup and
        // cast happen in one call.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivZsgl = Utils.findRequiredViewAsType(source, R.id.iv_zsgl, "field 'ivZsgl'", ImageView.class);
        target.ivYzgl = Utils.findRequiredViewAsType(source, R.id.iv_yzgl, "field 'ivYzgl'", ImageView.class);
        target.ivRygl = Utils.findRequiredViewAsType(source, R.id.iv_rygl, "field 'ivRygl'", ImageView.class);
        target.ivSqgl = Utils.findRequiredViewAsType(source, R.id.iv_sqgl, "field 'ivSqgl'", ImageView.class);
        target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
        target.rlGuide = Utils.findRequiredViewAsType(source, R.id.rl_guide, "field 'rlGuide'", RelativeLayout.class);
        target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tv_guide, "field 'tvGuide'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_guide, "field 'btnGuide' and method 'onClick'");
        target.btnGuide = Utils.castView(view, R.id.btn_guide, "field 'btnGuide'", Button.class);
        btnGuideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Click-only binding: the view is found and kept here for unbind, but the fragment gets no
        // field for it.
        view = Utils.findRequiredView(source, R.id.rl_zsgl, "method 'onClick'");
        rlZsglView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_xzzs, "method 'onClick'");
        rlXzzsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_help, "method 'onClick'");
        rlHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
        ivScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BztMainFragment target = this.target;
        // Guards against a second unbind, which would otherwise dereference the views already set
        // to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRygl = null;
        target.rlSqgl = null;
        target.tvTitle = null;
        target.tvName = null;
        target.ivZsgl = null;
        target.ivYzgl = null;
        target.ivRygl = null;
        target.ivSqgl = null;
        target.ivHelp = null;
        target.rlGuide = null;
        target.tvGuide = null;
        target.btnGuide = null;

        // Removing each listener drops the view's reference back to the fragment held by the
        // captured target.
        rlRyglView.setOnClickListener(null);
        rlRyglView = null;
        rlSqglView.setOnClickListener(null);
        rlSqglView = null;
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
        btnGuideView.setOnClickListener(null);
        btnGuideView = null;
        rlZsglView.setOnClickListener(null);
        rlZsglView = null;
        rlXzzsView.setOnClickListener(null);
        rlXzzsView = null;
        rlHelpView.setOnClickListener(null);
        rlHelpView = null;
        ivScanView.setOnClickListener(null);
        ivScanView = null;
    }
}
