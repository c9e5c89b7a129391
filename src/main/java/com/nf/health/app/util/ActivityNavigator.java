/*
 * Static helpers that launch another Activity from a given one. Every launch goes through
 * from.startActivity or from.startActivityForResult and is then followed by
 * ActivityTransition.applySlideForward(from). The AndFinish variants call from.finish() only after
 * that, so the order is always start, transition, finish. The start, startActivityWithExtras and
 * startForResult methods are thin aliases that forward their arguments unchanged.
 */
package com.nf.health.app.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityNavigator {
    public static void startActivityAndFinish(Activity from, Class<?> to) {
        startActivity(from, to);
        // Finishing removes the calling Activity from the back stack, so going back from the new
        // screen does not return here.
        from.finish();
    }


    public static void startActivityAndFinish(Activity from, Intent intent) {
        startActivity(from, intent);
        from.finish();
    }

    public static void startActivityAndFinish(Activity from, Class<?> to, Bundle args) {
        startActivity(from, to, args);
        from.finish();
    }

    public static void startActivity(Activity from, Class<?> to) {
        Intent intent = new Intent();

        intent.setClass(from, to);
        from.startActivity(intent);
        ActivityTransition.applySlideForward(from);
    }


    public static void startActivity(Activity from, Intent intent) {
        from.startActivity(intent);
        ActivityTransition.applySlideForward(from);
    }

    public static void startActivity(Activity from, Class<?> to, Bundle args) {
        Intent intent = new Intent();
        // Unlike the result-returning Bundle overload, args is not checked for null here, so
        // callers pass a real Bundle.
        intent.putExtras(args);

        intent.setClass(from, to);
        from.startActivity(intent);
        ActivityTransition.applySlideForward(from);
    }

    public static void startActivityForResult(Activity from, Class<?> to, Bundle args, int requestCode) {
        Intent intent = new Intent();

        // A null Bundle is allowed: the Intent then carries no extras and only the target class
        // and requestCode are used.
        if (args != null) {
            intent.putExtras(args);
        }

        intent.setClass(from, to);
        from.startActivityForResult(intent, requestCode);
        ActivityTransition.applySlideForward(from);
    }

    public static void startActivityForResult(Activity from, Class<?> to, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(from, to);
        from.startActivityForResult(intent, requestCode);
        ActivityTransition.applySlideForward(from);
    }

    public static void start(Activity from, Class<?> to) {
        startActivity(from, to);
    }

    public static void start(Activity from, Class<?> to, Bundle args) {
        startActivity(from, to, args);
    }

    public static void startActivityWithExtras(Activity from, Class<?> to, Bundle args) {
        startActivity(from, to, args);
    }

    public static void startForResult(Activity from, Class<?> to, int requestCode) {
        startActivityForResult(from, to, requestCode);
    }

    public static void startForResult(Activity from, Class<?> to, Bundle args, int requestCode) {
        startActivityForResult(from, to, args, requestCode);
    }
}
