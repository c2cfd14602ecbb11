/*
 * Shows the URL passed by go() in a WebView that fills the screen; FrmBaseActivity adds this
 * screen to the activity list.
 */
package com.quaralia.ejs.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quaralia.ui.baseactivity.FrmBaseActivity;

/**
 * A web page screen.
 */
public class EJSWebLoader extends FrmBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Without a client, WebView hands link navigation to another app; a plain WebViewClient
        // keeps the pages loading in this view.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    public static void go(Context context, String url) {
        Intent intent = new Intent(context, EJSWebLoader.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
