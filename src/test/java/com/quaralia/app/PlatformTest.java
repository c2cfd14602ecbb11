/*
 * Checks that the commonparams of the /getappconfig reply are stored by key, with
 * business-rest-url becoming the platform url. It also covers the SMS code button: its phone
 * checks, the request body, the sixty-second lock and the server's error text.
 */
package com.quaralia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;

import com.quaralia.app.mobileshield.view.BztLoginActivity;
import com.quaralia.core.a.c;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The platform's parameters, SMS codes.
 */
public class PlatformTest extends AppTest {

    @Test
    public void platformParametersAreKeptAndSwitchTheUrl() throws Exception {
        // business-rest-url must appear both under key_PlatformURL and from
        // com.quaralia.core.util.a.a_2.a().c(); the other two keys are kept under their own names.
        answer("/getappconfig", 200, "{\"commonparams\": {\"business-rest-url\": \"http://localhost:9/rest/\","
                + " \"app-init-jump-url\": \"http://localhost:9/init\", \"secret_url\": \"http://localhost:9/secret\"}}");
        start(BztLoginActivity.class);
        request("/getappconfig");
        // Waits on key_PlatformURL because it is stored only once the reply has been handled.
        waitFor(() -> !c.a("key_PlatformURL").isEmpty());
        assertEquals("http://localhost:9/rest/", com.quaralia.core.util.a.a_2.a().c());
        assertEquals("http://localhost:9/rest/", c.a("key_PlatformURL"));
        assertEquals("http://localhost:9/secret", c.a("secret_url"));
        assertEquals("http://localhost:9/init", c.a("app-init-jump-url"));
        // Expected to report true once app-init-jump-url has come with the parameters.
        assertTrue(com.quaralia.app.b.a_2.takePending());
    }

    @Test
    public void aNestedParameterEndsTheStoring() throws Exception {
        // Key order matters: help_url before the nested object is stored, scan_url after it is
        // not, and with no business-rest-url the platform url stays empty.
        answer("/getappconfig", 200, "{\"commonparams\": {\"help_url\": \"http://localhost:9/help\", \"nested\": {}, \"scan_url\": \"http://localhost:9/scan\"}}");
        Activity login = start(BztLoginActivity.class);
        request("/getappconfig");
        waitFor(() -> !c.a("help_url").isEmpty());
        // The extra idle gives any later storing a chance to run before checking that it never
        // did.
        idle();
        assertEquals("", c.a("scan_url"));
        assertEquals("", c.a("key_PlatformURL"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void smsCodeGoesToAGoodNumberOnlyAndLocksTheButton() throws Exception {
        answer("/sendsmsvcode", 200, "{}");
        Activity login = start(BztLoginActivity.class);
        click(login, R.id.bt_getcode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Eleven digits starting "12" are refused while "13912345678" is accepted, so the second
        // digit decides.
        type(login, R.id.et_loginid, "12912345678");
        click(login, R.id.bt_getcode);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_loginid, "13912345678");
        click(login, R.id.bt_getcode);

        Button button = login.findViewById(R.id.bt_getcode);
        assertFalse(button.isEnabled());
        // The button locks at once and shows a countdown that starts with the retry text.
        assertTrue(button.getText().toString().startsWith("重新获取("));
        // The SMS request goes as form fields type=LOGIN_REG and loginid, in that order.
        assertEquals("type=LOGIN_REG&loginid=13912345678", request("/sendsmsvcode").getBody().readUtf8());
        waitFor(() -> "验证码已发送至您的手机".equals(ShadowToast.getTextOfLatestToast()));
        // Sixty seconds of main-looper time end the countdown, re-enabling the button and
        // restoring its label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }

    @Test
    public void smsCodeErrorShowsTheServersText() throws Exception {
        // A 400 reply's "text" is toasted as it stands.
        answer("/sendsmsvcode", 400, "{\"text\": \"发送太频繁\"}");
        Activity login = start(BztLoginActivity.class);
        type(login, R.id.et_loginid, "13912345678");
        click(login, R.id.bt_getcode);
        waitFor(() -> "发送太频繁".equals(ShadowToast.getTextOfLatestToast()));
    }
}
