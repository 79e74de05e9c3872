// Stand-in for the app-update checker's result listener: says nothing unless a newer version exists.
package com.github.javiersantos.appupdater;

import android.widget.Toast;

public class UpdateCheckListener {
    public final AppUpdater updater;

    public UpdateCheckListener(AppUpdater updater) {
        this.updater = updater;
    }

    public void onResult(boolean updateAvailable) {
        if (updateAvailable) {
            Toast.makeText(updater.context, "A newer version is available", Toast.LENGTH_LONG).show();
        }
    }
}
