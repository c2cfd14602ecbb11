/*
 * Wraps one activity for presenters. d() and e() return it as a Context and as an Activity, and
 * NavBar sets its title or hides its action bar.
 */
package com.quaralia.ui.baseactivity;

import android.app.Activity;
import android.content.Context;

/**
 * A screen's controls: its nav bar (the action bar), its Context and its Activity.
 */
public class PageControl {

    private final Activity activity;
    private final NavBar navBar = new NavBar();

    public PageControl(Activity activity) {
        this.activity = activity;
    }

    public NavBar j() {
        return navBar;
    }

    public Context d() {
        return activity;
    }

    public Activity e() {
        return activity;
    }

    public class NavBar {

        /** Sets the title. */
        public void a(String title) {
            activity.setTitle(title);
        }

        /** Hides the bar. */
        public void b() {
            // Needs a theme with an action bar; getActionBar returns null otherwise.
            activity.getActionBar().hide();
        }
    }
}
