// Stand-in for the app-update checker's UtilsAsync.LatestAppVersion, its version check task: an
// app-store stand-in that lists the installed version, so it always finds no newer version; the
// result reaches the listener on the main thread.
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.github.javiersantos.appupdater.enums.UpdateFrom;

import java.util.Objects;

public class UtilsAsync {
    public static class LatestAppVersion {
        private final Context context;
        private final UpdateCheckListener listener;

        public LatestAppVersion(Context context, boolean fromUtils, UpdateFrom updateFrom, Object source,
                                UpdateCheckListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public void execute() {
            String installed = installedVersion();
            boolean updateAvailable = !Objects.equals(installed, storeVersion(installed));
            new Handler(Looper.getMainLooper()).post(() -> listener.onResult(updateAvailable));
        }

        private String installedVersion() {
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }

        // The stand-in store always lists the version that is installed.
        private String storeVersion(String installed) {
            return installed;
        }
    }
}
