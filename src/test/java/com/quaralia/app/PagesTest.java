/*
 * Checks that the links on both login screens and the main screen's entries open EJSWebLoader with
 * the url held under a named key, and that EJSWebLoader loads its "url" extra. Also checks that
 * the main screen's guide and a pending init page show only once. Every url is built from PAGES,
 * so a started intent's extra can be compared with the exact value the test put in first.
 */
package com.quaralia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.quaralia.app.mobileshield.view.BztLoginActivity;
import com.quaralia.app.mobileshield.view.BztPswLoginActivity;
import com.quaralia.app.mobileshield.view.BztSetPasswordActivity;
import com.quaralia.app.view.MainActivity;
import com.quaralia.core.a.c;
import com.quaralia.ejs.view.EJSWebLoader;

import org.junit.Test;

/**
 * The agreement pages, the main screen.
 */
public class PagesTest extends AppTest {

    /**
     * Only ever compared as text: intents carry it and the WebView's last requested url is read
     * back.
     */
    private static final String PAGES = "http://localhost:9/page/";

    /**
     * Takes the next started intent, so every click that opens a page needs exactly one call here
     * to keep later checks in step.
     */
    private static void assertPageOpened(String url) {
        Intent page = nextStarted();
        assertEquals(EJSWebLoader.class.getName(), page.getComponent().getClassName());
        assertEquals(url, page.getStringExtra("url"));
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        c.a("userservice_url", PAGES + "userservice");
        c.a("secret_url", PAGES + "secret");
        // Both login screens share the same three links; tv_secret and tv_user_secret both lead to
        // the secret url.
        for (Class<? extends Activity> screen : new Class[]{BztLoginActivity.class, BztPswLoginActivity.class}) {
            Activity login = start(screen);
            assertEquals(View.VISIBLE, login.findViewById(R.id.ll_secret).getVisibility());
            assertEquals(View.GONE, login.findViewById(R.id.rl_secret).getVisibility());
            click(login, R.id.tv_user_service);
            assertPageOpened(PAGES + "userservice");
            click(login, R.id.tv_secret);
            assertPageOpened(PAGES + "secret");
            click(login, R.id.tv_user_secret);
            assertPageOpened(PAGES + "secret");
        }
        Activity page = start(EJSWebLoader.class, new Intent().putExtra("url", PAGES + "secret"));
        // The WebView is expected as the first child of the content view; another layout breaks
        // the cast.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(PAGES + "secret", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void mainScreenShowsTheIdOpensItsEntriesAndGuidesOnce() {
        c.a("haspassword", "1");
        c.a("loginid", "13912345678");
        // entries and keys are parallel: entry i must open the url stored under keys[i], so a new
        // entry goes into both arrays at the same index.
        int[] entries = {R.id.rl_zsgl, R.id.rl_rygl, R.id.rl_sqgl, R.id.rl_xzzs, R.id.rl_help, R.id.iv_scan};
        String[] keys = {"zsgl_url", "rygl_url", "sqgl_url", "xzzs_url", "help_url", "scan_url"};
        for (String key : keys) {
            c.a(key, PAGES + key);
        }
        Activity main = start(MainActivity.class);
        // With haspassword "1" nothing is started on open, unlike PasswordTest, where a user
        // without one gets the no-password prompt.
        assertNull(nextStarted());
        assertEquals("13912345678", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            assertPageOpened(PAGES + keys[i]);
        }
        // The title opens BztSetPasswordActivity with no extras at all, not with "show" set.
        click(main, R.id.tv_title);
        Intent setPassword = nextStarted();
        assertEquals(BztSetPasswordActivity.class.getName(), setPassword.getComponent().getClassName());
        assertNull(setPassword.getExtras());

        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_guide).getVisibility());
        click(main, R.id.btn_guide);
        assertEquals(View.GONE, main.findViewById(R.id.rl_guide).getVisibility());
        // A fresh MainActivity keeps the guide hidden once it has been dismissed.
        assertEquals(View.GONE, start(MainActivity.class).findViewById(R.id.rl_guide).getVisibility());
    }

    @Test
    public void aPendingInitPageOpensOnce() {
        c.a("haspassword", "1");
        c.a("app-init-jump-url", PAGES + "init");
        // Called after the init url is stored and before the first start; the first start then
        // opens that page and the second opens nothing.
        com.quaralia.app.b.a_2.b();
        start(MainActivity.class);
        assertPageOpened(PAGES + "init");
        start(MainActivity.class);
        assertNull(nextStarted());
    }
}
