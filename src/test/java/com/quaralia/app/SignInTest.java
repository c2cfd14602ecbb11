/*
 * Covers both sign-in screens: BztLoginActivity's SMS-code login and BztPswLoginActivity's
 * number-and-password login, and the hand-off of the typed id between them by result and by event.
 * It also covers the eye buttons that switch password visibility and the logo taps that toggle
 * ejs_autotest. Each login test first checks local toasts in the order the screen validates
 * fields, then sends /token and checks a refusal followed by a success on the same screen.
 */
package com.quaralia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.InputType;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;

import com.quaralia.app.mobileshield.view.BztLoginActivity;
import com.quaralia.app.mobileshield.view.BztPswLoginActivity;
import com.quaralia.app.mobileshield.view.BztSetPasswordActivity;
import com.quaralia.app.view.MainActivity;
import com.quaralia.core.a.c;


import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * SMS login, number and password login, showing a password, the debug switch.
 */
public class SignInTest extends AppTest {

    /**
     * A token with haspassword "1", so a successful login lands on MainActivity without the
     * password prompt.
     */
    private static final String SIGNED_IN = "{\"access_token\": \"t1\", \"haspassword\": \"1\"}";

    @Test
    public void smsLoginChecksThenSignsIn() throws Exception {
        answer("/token", 400, "{\"text\": \"验证码错误\"}");
        Activity login = start(BztLoginActivity.class);
        click(login, R.id.btn_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits are refused as a wrong number.
        type(login, R.id.et_loginid, "1391234567");
        click(login, R.id.btn_login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_loginid, "13912345678");
        click(login, R.id.btn_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_yzm, "123456");
        click(login, R.id.btn_login);

        String sent = request("/token").getBody().readUtf8();
        // The assertion message is the body, so a failure shows what was sent; the password field
        // holds the security method applied to the SMS code.
        assertTrue(sent, sent.startsWith("loginid=13912345678&password=" + com.quaralia.core.util.security.c.a("123456") + "&"));
        // mshieldsms=1 with the code marks the SMS route; the number route sends mshieldsms=0 and
        // an empty verificationcode.
        assertTrue(sent, sent.contains("mshieldsms=1") && sent.contains("verificationcode=123456"));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        answer("/token", 200, SIGNED_IN);
        // Retried from the same screen after the refusal, without retyping anything.
        click(login, R.id.btn_login);
        waitFor(() -> "t1".equals(c.a("access_token")));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A successful login stores the id and the reply's haspassword.
        assertEquals("13912345678", c.a("loginid"));
        assertEquals("1", c.a("haspassword"));
    }

    @Test
    public void numberLoginOpensFromBothRoutesAndHandsTheIdBack() throws Exception {
        Activity login = start(BztLoginActivity.class);
        ShadowActivity shadow = shadowOf(login);
        type(login, R.id.et_loginid, "13912345678");
        // The permission request is taken first so the next started-for-result intent is the
        // number screen.
        shadow.getNextStartedActivityForResult(); // the permission request
        click(login, R.id.ll_bottom);
        ShadowActivity.IntentForResult opened = shadow.getNextStartedActivityForResult();
        assertEquals(BztPswLoginActivity.class.getName(), opened.intent.getComponent().getClassName());
        // The number screen is opened for result with BztLoginActivity.namerqcode.
        assertEquals(BztLoginActivity.namerqcode, opened.requestCode);
        // Posting a_2 with 1 starts nothing; with 20200226 a screen starts carrying the typed id
        // as "bztloginid".
        EventBus.getDefault().post(new com.quaralia.core.receiver.a_2(1));
        assertEquals(null, shadow.getNextStartedActivityForResult());
        EventBus.getDefault().post(new com.quaralia.core.receiver.a_2(20200226));
        assertEquals("13912345678", shadow.getNextStartedActivityForResult().intent.getStringExtra("bztloginid"));

        Activity number = start(BztPswLoginActivity.class, opened.intent);
        assertEquals("13912345678", ((EditText) number.findViewById(R.id.et_loginid)).getText().toString());
        type(number, R.id.et_loginid, "13800000000");
        // Leaving the number screen this way finishes it with the new id in its result;
        // receiveResult hands that back and the login field takes it.
        click(number, R.id.ll_bottom);
        assertTrue(number.isFinishing());
        shadow.receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(number).getResultIntent());
        assertEquals("13800000000", ((EditText) login.findViewById(R.id.et_loginid)).getText().toString());

        Activity back = start(BztPswLoginActivity.class);
        type(back, R.id.et_loginid, "13700000000");
        // The back key also returns the typed id as a result.
        back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("13700000000", shadowOf(back).getResultIntent().getStringExtra("bztloginid"));
    }

    @Test
    public void numberLoginChecksThenSignsInAndCountsTheIdOnce() throws Exception {
        answer("/token", 400, "{\"text\": \"密码错误\"}");
        Activity number = start(BztPswLoginActivity.class);
        click(number, R.id.btn_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(number, R.id.et_loginid, "1391234567");
        click(number, R.id.btn_login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Spaces around the id are dropped: the body below carries loginid=13912345678 with none.
        type(number, R.id.et_loginid, " 13912345678 ");
        click(number, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(number, R.id.et_pwd, "secret1");
        click(number, R.id.btn_login);

        RecordedRequest sent = request("/token");
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.startsWith("loginid=13912345678&password=" + com.quaralia.core.util.security.c.a("secret1") + "&"));
        // verificationcode may sit mid-body or at the end, so field order after the password
        // doesn't matter.
        assertTrue(body, body.contains("mshieldsms=0") && (body.contains("verificationcode=&") || body.endsWith("verificationcode=")));
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the login button is clickable again.
        assertTrue(number.findViewById(R.id.btn_login).isClickable());

        answer("/token", 200, SIGNED_IN);
        type(number, R.id.et_loginid, "13912345678");
        // Two successful logins with the same id; waiting on nextStarted also consumes each
        // started intent.
        for (int i = 0; i < 2; i++) {
            click(number, R.id.btn_login);
            waitFor(() -> nextStarted() != null);
        }
        // A single entry with a leading comma after two logins, so the id is counted once.
        assertEquals(",13912345678", c.a("logincounts"));
    }

    @Test
    public void eyesShowAndHidePasswords() {
        Activity number = start(BztPswLoginActivity.class);
        Activity setPassword = start(BztSetPasswordActivity.class);
        // et_pwd and et_newpassword both use iv_showpwd but on different screens; the loop picks
        // the screen by field.
        int[][] pairs = {{R.id.et_pwd, R.id.iv_showpwd}, {R.id.et_newpassword, R.id.iv_showpwd}, {R.id.et_confirmnewpassword, R.id.iv_showpwd2}};
        for (int[] pair : pairs) {
            Activity screen = pair[0] == R.id.et_pwd ? number : setPassword;
            EditText password = screen.findViewById(pair[0]);
            ImageView eye = screen.findViewById(pair[1]);
            click(screen, pair[1]);
            // Equality is exact: shown is the visible-password variation alone, hidden is text
            // class with password variation, each paired with its own eye icon.
            assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
            assertEquals(R.mipmap.img_open_eyes_btn, shadowOf(eye.getDrawable()).getCreatedFromResId());
            click(screen, pair[1]);
            assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
            assertEquals(R.mipmap.img_close_eyes_btn, shadowOf(eye.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void tenQuickTapsOnTheLogoFlipTheDebugSwitch() {
        Activity login = start(BztLoginActivity.class);
        // Eleven taps leave the switch on with a single toast in total.
        for (int i = 0; i < 11; i++) {
            click(login, R.id.iv_app_logo);
        }
        assertEquals("1", c.a("ejs_autotest"));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("调试模式已开启!", ShadowToast.getTextOfLatestToast());
        // The main looper is advanced one second so the second round of ten starts apart from the
        // first.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        for (int i = 0; i < 10; i++) {
            click(login, R.id.iv_app_logo);
        }
        assertEquals("0", c.a("ejs_autotest"));
        assertEquals("调试模式已关闭!", ShadowToast.getTextOfLatestToast());
    }
}
