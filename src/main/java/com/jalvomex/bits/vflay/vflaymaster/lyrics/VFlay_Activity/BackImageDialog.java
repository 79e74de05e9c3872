/*
 * Shows a yes or no dialog over the saved-videos screen. Yes finishes that activity and No only
 * dismisses the dialog.
 */
package com.jalvomex.bits.vflay.vflaymaster.lyrics.VFlay_Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

/** Asks before leaving the saved-videos screen. */
public class BackImageDialog {

    public static void show() {
        // Read when show() is called, so the dialog acts on whatever activity that static field
        // holds at that moment.
        final Activity_MyVideo activity = Activity_MyVideo.current;
        new AlertDialog.Builder(activity)
                .setMessage("Do you want to go back?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
