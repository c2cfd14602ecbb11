/*
 * Reads the installed package's version name through the package manager of the given context.
 */
package com.quaralia.core.util.a;

import android.content.Context;
import android.content.pm.PackageManager;

public class j {

    /** The app's version name. */
    public static String g(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
}
