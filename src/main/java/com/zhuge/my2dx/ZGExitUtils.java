/*
 * Shows a confirmation dialog for leaving the game: OK finishes the given activity, and Cancel,
 * having no listener, only dismisses the dialog.
 */
package com.zhuge.my2dx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class ZGExitUtils {
    /**
     * The parameter is final so the anonymous click listener can capture it.
     */
    public static void show(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
