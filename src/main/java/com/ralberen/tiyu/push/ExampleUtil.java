/*
 * Returns the app's versionName by looking up its own package, or null when the package manager
 * throws NameNotFoundException.
 */
package com.ralberen.tiyu.push;

import android.content.Context;
import android.content.pm.PackageManager;

public class ExampleUtil {

    //应用版本名(versionName)
    public static String GetVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
