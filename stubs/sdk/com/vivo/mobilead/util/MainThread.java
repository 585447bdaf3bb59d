/* Stand-in for the vivo ad SDK (no registry serves it): only the members this project calls. */
package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;

/** Hands SDK callbacks to the main thread, whichever thread the project called from. */
public class MainThread {
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
