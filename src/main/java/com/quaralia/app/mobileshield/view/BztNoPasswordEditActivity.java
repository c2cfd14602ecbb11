/*
 * Prompt screen that MainActivity starts when the user has no password; its button hands over to
 * BztSetPasswordActivity.
 */
package com.quaralia.app.mobileshield.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaralia.app.R;
import com.quaralia.ui.baseactivity.FrmBaseActivity;

/**
 * Tells a user who has no password yet to set one.
 */
public class BztNoPasswordEditActivity extends FrmBaseActivity {

    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.bztnopasswordeditactivity);
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), BztSetPasswordActivity.class);
        // show=1 marks an arrival from this prompt; BztMainFragment's title entry opens the same
        // screen without it.
        intent.putExtra("show", "1");
        startActivity(intent);
        // Finishing removes the prompt, so going back from the password screen skips it.
        finish();
    }
}
