/*
 * Builds the main screen's panel. It binds the layout's views with ButterKnife, shows the last
 * signed-in id, and routes taps through one onClick by view id. Entry tiles open EJSWebLoader on a
 * URL kept in settings under a per-entry key. The title opens BztSetPasswordActivity. The guide
 * button hides the guide and marks GuideShown, so later views start with the guide hidden.
 */
package com.quaralia.app.mobileshield.view;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaralia.app.R;
import com.quaralia.app.mobileshield.utils.BztConfigKeys;
import com.quaralia.core.a.c;
import com.quaralia.ejs.view.EJSWebLoader;

/**
 * The main screen's entries, each opening a platform page, and its first-time guide.
 */
public class BztMainFragment extends Fragment {

    /**
     * Bound fields stay null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.rl_rygl)
    RelativeLayout rlRygl;
    @BindView(R.id.rl_sqgl)
    RelativeLayout rlSqgl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_zsgl)
    ImageView ivZsgl;
    @BindView(R.id.iv_yzgl)
    ImageView ivYzgl;
    @BindView(R.id.iv_rygl)
    ImageView ivRygl;
    @BindView(R.id.iv_sqgl)
    ImageView ivSqgl;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.rl_guide)
    RelativeLayout rlGuide;
    @BindView(R.id.tv_guide)
    TextView tvGuide;
    @BindView(R.id.btn_guide)
    Button btnGuide;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bztmainfragment, container, false);
        // Must follow inflate, because bind looks the ids up in this view; the lines below use the
        // bound fields.
        ButterKnife.bind(this, view);
        tvName.setText(c.a(BztConfigKeys.LoginId));
        //引导只显示一次
        if ("1".equals(c.a(BztConfigKeys.GuideShown))) {
            rlGuide.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Every id listed here must exist in the layout, because ButterKnife attaches the listener to
     * each of them when bind runs.
     */
    @OnClick({R.id.rl_rygl, R.id.rl_sqgl, R.id.tv_title, R.id.btn_guide, R.id.rl_zsgl, R.id.rl_xzzs, R.id.rl_help, R.id.iv_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_zsgl:
                // The URL is read from settings at tap time, so a value stored later takes effect
                // without rebuilding the view.
                EJSWebLoader.go(getActivity(), c.a("zsgl_url"));
                break;
            case R.id.rl_rygl:
                EJSWebLoader.go(getActivity(), c.a("rygl_url"));
                break;
            case R.id.rl_sqgl:
                EJSWebLoader.go(getActivity(), c.a("sqgl_url"));
                break;
            case R.id.rl_xzzs:
                EJSWebLoader.go(getActivity(), c.a("xzzs_url"));
                break;
            case R.id.rl_help:
                EJSWebLoader.go(getActivity(), c.a("help_url"));
                break;
            case R.id.iv_scan:
                EJSWebLoader.go(getActivity(), c.a("scan_url"));
                break;
            case R.id.btn_guide:
                rlGuide.setVisibility(View.GONE);
                // Persisting the mark is what hides the guide in onCreateView next time; hiding it
                // alone lasts only for this view.
                c.a(BztConfigKeys.GuideShown, "1");
                break;
            //修改登录密码
            case R.id.tv_title:
                // Opened without the show extra that BztNoPasswordEditActivity passes.
                startActivity(new Intent(getActivity(), BztSetPasswordActivity.class));
                break;
        }
    }
}
