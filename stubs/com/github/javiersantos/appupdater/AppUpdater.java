// Stand-in for the app-update checker's AppUpdater: holds the context, the app's logo provider
// and the version check task.
package com.github.javiersantos.appupdater;

import android.content.Context;

public class AppUpdater {
    public Context context;
    public Object logoProvider;
    public UtilsAsync.LatestAppVersion latestAppVersion;

    public AppUpdater(Context context) {
        this.context = context;
    }
}
