/*
 * Base for Robolectric tests. Before each test it starts a MockWebServer and stores its URL as the
 * platform URL, so every EmpApiCall goes there. After each test it drains the main looper,
 * unregisters listed activities from EventBus, clears the activity list and stops the server.
 * Tests register canned answers by path, start screens, click and type, then wait for answers
 * posted to the main looper.
 */
package com.quaralia.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.quaralia.core.application.a_2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app under Robolectric, its platform answered by a MockWebServer by path (404 for the rest).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final MockWebServer server = new MockWebServer();
    /**
     * Keyed by the full request path, such as /token.
     */
    private final Map<String, MockResponse> answers = new HashMap<>();

    @Before
    public void startPlatform() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse answer = answers.get(request.getPath());
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // Stored in settings, which util a_2.c() reads on each call, so it applies from the next
        // request.
        com.quaralia.core.util.a.a_2.a().a(server.url("/").toString());
    }

    @After
    public void stopPlatform() throws Exception {
        // Runs pending callbacks first, so none of them reach an activity after the list is
        // cleared.
        idle();
        for (Activity activity : a_2.a().activities) {
            if (EventBus.getDefault().isRegistered(activity)) {
                EventBus.getDefault().unregister(activity);
            }
        }
        // The list is static state in a_2, so without clearing it, screens would carry over into
        // the next test.
        a_2.a().activities.clear();
        server.shutdown();
    }

    protected void answer(String path, int code, String json) {
        answers.put(path, new MockResponse().setResponseCode(code).setBody(json));
    }

    /** The next request the platform got, whose path must be path. */
    protected RecordedRequest request(String path) throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // Skips config fetches unless the test asks for one: asked for /token when the server got
        // /getappconfig and then /token, it returns the second request.
        while (request != null && request.getPath().equals("/getappconfig") && !path.equals("/getappconfig")) {
            request = server.takeRequest(5, TimeUnit.SECONDS);
        }
        assertTrue("no request to " + path, request != null && path.equals(request.getPath()));
        return request;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the activity through create, start, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Clicks, then lets ButterKnife's debounce re-arm. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the posted task that re-enables clicks; without it, a second click in the
        // same test would be dropped.
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until condition holds (an answer reached the app), for 5 s at most. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean held = condition.getAsBoolean();
        // 500 rounds with a 10 ms sleep make the bound, and the condition is checked after each
        // idle, so a callback posted in the meantime counts.
        for (int i = 0; i < 500 && !held; i++) {
            Thread.sleep(10);
            idle();
            held = condition.getAsBoolean();
        }
        assertTrue(held);
    }

    /** The activity started last. */
    protected static Intent nextStarted() {
        // Each call consumes one recorded intent, so a later call returns a different started
        // screen.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
