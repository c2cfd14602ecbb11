/*
 * Signs a user in. a() digests the password, posts it through EmpApiCall.getToken via
 * SimpleRequest, and on success stores the token, the id and the password flag before telling the
 * view. The stored token is what EmpApiCall's client sends on later calls, and HasPassword decides
 * MainActivity's prompt. running is set before the request and cleared in both outcomes, which is
 * what b() reports.
 */
package com.quaralia.app.e;

import com.google.gson.JsonObject;
import com.quaralia.app.c.i;
import com.quaralia.app.mobileshield.utils.BztConfigKeys;
import com.quaralia.app.restapi.EmpApiCall;
import com.quaralia.core.a.c;
import com.quaralia.core.net.SimpleRequest;
import com.quaralia.core.net.h;
import com.quaralia.ui.baseactivity.PageControl;

import java.util.Map;

/**
 * The sign-in presenter: asks the platform for a token and keeps it.
 */
public class j implements i.b_2 {

    private final PageControl pageControl;
    private final i.c view;
    private boolean running;

    public j(PageControl pageControl, i.c view) {
        this.pageControl = pageControl;
        this.view = view;
    }

    @Override
    public void start() {
        view.showLastLoginId(c.a(BztConfigKeys.LoginId));
    }

    @Override
    public boolean b() {
        return running;
    }

    @Override
    public void a(final String id, String pwd, Map<String, String> params) {
        running = true;
        // Only the SHA-256 digest of pwd is sent; the screen's activity is passed as the context.
        new SimpleRequest(pageControl.e(), EmpApiCall.getToken(id, com.quaralia.core.util.security.c.a(pwd), params), new h<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                // Cleared before the body is read, so a throw while reading it still leaves b()
                // false.
                running = false;
                c.a(BztConfigKeys.Token, response.get("access_token").getAsString());
                c.a(BztConfigKeys.LoginId, id);
                c.a(BztConfigKeys.HasPassword, response.get("haspassword").getAsString());
                view.onLoginSuccess();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject errorData) {
                running = false;
                view.onLoginFail(errorMsg);
            }
        }).call();
    }
}
