/* Stand-in for com.leyo.floatutil (no registry serves it): only the members this project calls. */
package com.leyo.floatutil;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

/** The privacy dialog with accept / refuse; this stand-in never shows a float window, so there is none to hide. */
public class FloatUtil {
    public static void showPrivacyDialog(Activity activity, PrivacyListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("隐私政策")
                .setMessage("Privacy policy placeholder: accept to go on playing.")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> listener.accept())
                .setNegativeButton("拒绝", (dialog, which) -> listener.refused())
                .show();
    }

    public static void hideFloatWindow(Activity activity) {
        Log.i("FloatUtil", "hideFloatWindow: no float window is shown");
    }
}
