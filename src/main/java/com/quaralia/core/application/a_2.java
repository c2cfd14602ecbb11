/*
 * Single holder of the application context and of the activity list that FrmBaseActivity adds to
 * on create and removes from on destroy. c reads the context, and a(Context) finishes every listed
 * screen.
 */
package com.quaralia.core.application;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The core's hold on the application: its Context and the activities that are open.
 */
public class a_2 {

    private static final a_2 instance = new a_2();

    private Context context;

    /** Every activity from its onCreate to its onDestroy (FrmBaseActivity keeps the list). */
    public final List<Activity> activities = new ArrayList<>();

    public static a_2 a() {
        return instance;
    }

    public void init(Context application) {
        context = application;
    }

    public Context j() {
        return context;
    }

    /**
     * Finishes every open activity.
     */
    public void a(Context context) {
        // Loops over a copy, so changes to activities during finishing cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
