/*
 * Opens the main screen. Once its layout is set, it may start two more screens: the password
 * prompt and the init page.
 */
package com.quaralia.app.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaralia.app.R;
import com.quaralia.app.mobileshield.utils.BztConfigKeys;
import com.quaralia.app.mobileshield.view.BztNoPasswordEditActivity;
import com.quaralia.core.a.c;
import com.quaralia.ejs.view.EJSWebLoader;
import com.quaralia.ui.baseactivity.FrmBaseActivity;

/**
 * The main screen, which shows BztMainFragment.
 */
public class MainActivity extends FrmBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.mainactivity);
        //还没有密码时提示设置密码
        if (!"1".equals(c.a(BztConfigKeys.HasPassword)) && !"1".equals(c.a(BztConfigKeys.IsShowPassword))) {
            startActivity(new Intent(getContext(), BztNoPasswordEditActivity.class));
        }
        //初始化跳转地址
        if (com.quaralia.app.b.a_2.takePending()) {
            EJSWebLoader.go(getContext(), c.a("app-init-jump-url"));
        }
    }

    public static void go(Context context, boolean needCheckUpdate) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("needCheckUpdate", needCheckUpdate);
        context.startActivity(intent);
    }
}
