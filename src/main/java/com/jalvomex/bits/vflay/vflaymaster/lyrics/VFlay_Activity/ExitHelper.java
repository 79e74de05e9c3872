package com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The application class. It tracks the resumed activity so that exit() and exitApp() can be
 * called without one.
 */
public class ExitHelper extends Application implements Application.ActivityLifecycleCallbacks {
    public static volatile Activity resumed;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
    }

    /** Finishes the resumed activity. */
    public static void exit() {
        Activity activity = resumed;
        if (activity != null) {
            activity.finish();
        }
    }

    /** Finishes the resumed activity and every activity below it in its task. */
    public static void exitApp() {
        Activity activity = resumed;
        if (activity != null) {
            activity.finishAffinity();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (resumed == activity) {
            resumed = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
