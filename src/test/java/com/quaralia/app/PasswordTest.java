/*
 * Drives the password screens: the prompt MainActivity raises for a user without a password,
 * BztSetPasswordActivity's local checks and the request it sends to /editpassword. It also covers
 * what each reply and extra does to the screens behind it. Each test sets the answer for
 * /editpassword before the click that sends it, then waits for the toast or finish the reply leads
 * to instead of asserting right after the click.
 */
package com.quaralia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quaralia.app.mobileshield.view.BztLoginActivity;
import com.quaralia.app.mobileshield.view.BztNoPasswordEditActivity;
import com.quaralia.app.mobileshield.view.BztPswLoginActivity;
import com.quaralia.app.mobileshield.view.BztSetPasswordActivity;
import com.quaralia.app.view.MainActivity;
import com.quaralia.core.a.c;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The no-password prompt, setting a password.
 */
public class PasswordTest extends AppTest {

    /**
     * A null extra gives a bare intent, the form the main screen's title uses; otherwise one
     * string extra is added.
     */
    private static Activity setPassword(String extra, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BztSetPasswordActivity.class);
        return start(BztSetPasswordActivity.class, extra == null ? intent : intent.putExtra(extra, value));
    }

    /**
     * Fills new password and confirmation, then taps submit; each local refusal shows its own
     * toast.
     */
    private static void submit(Activity screen, String password, String confirmation) {
        type(screen, R.id.et_newpassword, password);
        type(screen, R.id.et_confirmnewpassword, confirmation);
        click(screen, R.id.btn_login);
    }

    @Test
    public void aUserWithoutPasswordIsPromptedUntilDeclining() {
        // haspassword is unset here, so MainActivity starts the no-password prompt.
        start(MainActivity.class);
        Intent prompt = nextStarted();
        assertEquals(BztNoPasswordEditActivity.class.getName(), prompt.getComponent().getClassName());
        Activity noPassword = start(BztNoPasswordEditActivity.class, prompt);
        // Confirming closes the prompt and opens the set screen with "show" = "1".
        click(noPassword, R.id.btn_confirm);
        assertTrue(noPassword.isFinishing());
        Intent set = nextStarted();
        assertEquals("1", set.getStringExtra("show"));

        Activity setPassword = start(BztSetPasswordActivity.class, set);
        // "show" = "1" gives the set-password title and a visible cancel; "show" = "0" in the next
        // test gives the change-password title and hides cancel.
        assertEquals("设置密码", setPassword.getTitle().toString());
        assertEquals(View.VISIBLE, setPassword.findViewById(R.id.bt_cancel).getVisibility());
        click(setPassword, R.id.bt_cancel);
        assertTrue(setPassword.isFinishing());
        // After cancelling, a new MainActivity starts nothing, so declining is remembered.
        start(MainActivity.class);
        assertNull(nextStarted());
    }

    @Test
    public void passwordChecksAndTheServersError() throws Exception {
        answer("/editpassword", 401, "{\"text\": \"请先登录\"}");
        Activity screen = setPassword("show", "0");
        assertEquals("修改登录密码", screen.getTitle().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.bt_cancel).getVisibility());
        // Lengths 6 to 20 are accepted: 5 characters is too short, 21 too long, a mismatch is
        // refused, and only the 20-character pair reaches the server.
        submit(screen, "", "");
        assertEquals("请输入新密码！", ShadowToast.getTextOfLatestToast());
        submit(screen, "12345", "12345");
        assertEquals("密码不能小于6位！", ShadowToast.getTextOfLatestToast());
        submit(screen, "123456789012345678901", "123456789012345678901");
        assertEquals("密码不能大于20位！", ShadowToast.getTextOfLatestToast());
        submit(screen, "123456", "123457");
        assertEquals("2次密码输入不一致！", ShadowToast.getTextOfLatestToast());
        submit(screen, "12345678901234567890", "12345678901234567890");
        // The 401 reply's "text" is what gets toasted.
        request("/editpassword");
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNewPasswordLeadsToNumberLogin() throws Exception {
        // The stored token must come back as "Bearer t1" in the request's Authorization header.
        c.a("access_token", "t1");
        answer("/editpassword", 200, "{}");
        Activity login = start(BztLoginActivity.class);
        shadowOf(login).getNextStartedActivityForResult(); // the permission request
        Activity screen = setPassword(null, null);
        submit(screen, "secret1", "secret1");

        RecordedRequest sent = request("/editpassword");
        assertEquals("Bearer t1", sent.getHeader("Authorization"));
        // type=0 with an empty oldpassword; newpassword is compared with the same security method
        // applied to the typed text, so the test never depends on what it returns.
        assertEquals("type=0&oldpassword=&newpassword=" + com.quaralia.core.util.security.c.a("secret1"), sent.getBody().readUtf8());
        waitFor(() -> screen.isFinishing());
        assertEquals("设置密码成功", ShadowToast.getTextOfLatestToast());
        // Success finishes both the set screen and the open BztLoginActivity, then starts
        // BztPswLoginActivity and BztLoginActivity in that order.
        assertTrue(login.isFinishing());
        assertEquals(BztPswLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(BztLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void isexitappZeroLeavesTheApp() throws Exception {
        answer("/editpassword", 200, "{}");
        Activity main = start(MainActivity.class);
        // Discards the no-password prompt MainActivity starts.
        nextStarted();
        // With isexitapp "0", success also finishes MainActivity and starts no screen at all.
        Activity screen = setPassword("isexitapp", "0");
        submit(screen, "secret1", "secret1");
        waitFor(() -> screen.isFinishing());
        assertTrue(main.isFinishing());
        assertNull(nextStarted());
    }
}
