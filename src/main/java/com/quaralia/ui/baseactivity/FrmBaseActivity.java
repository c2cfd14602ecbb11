/*
 * Base for the app's screens. onCreate makes the PageControl and adds the screen to a_2's activity
 * list, and onDestroy removes it. setLayout sets the content and binds it with ButterKnife. The
 * class also shows toasts and one reusable loading dialog.
 */
package com.quaralia.ui.baseactivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.quaralia.core.application.a_2;

/**
 * Every screen's base: content with its ButterKnife binding, the page control, toasts and a loading dialog.
 */
public class FrmBaseActivity extends Activity {

    protected PageControl pageControl;
    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageControl = new PageControl(this);
        // Adding here and removing in onDestroy keeps a_2.a(Context) finishing only live screens.
        a_2.a().activities.add(this);
    }

    @Override
    protected void onDestroy() {
        a_2.a().activities.remove(this);
        super.onDestroy();
    }

    public void setLayout(int layoutId) {
        setContentView(layoutId);
        // bind must follow setContentView, because it looks the annotated ids up in the content
        // just set.
        ButterKnife.bind(this);
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public void toast(String text) {
        com.quaralia.ui.widget.d.a_2.a(this, text);
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String message) {
        if (loading == null) {
            // Created once and reused, so repeated calls update one dialog instead of stacking new
            // ones.
            loading = new ProgressDialog(this);
        }
        loading.setMessage(message);
        loading.show();
    }

    public void hideLoading() {
        // Does nothing when showLoading never ran.
        if (loading != null) {
            loading.dismiss();
        }
    }

    /** Whether the screen may be swiped closed. */
    protected boolean enableSlidClose() {
        return true;
    }
}
