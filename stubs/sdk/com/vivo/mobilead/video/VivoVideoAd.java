/* Stand-in for the vivo ad SDK (no registry serves it): only the members this project calls. */
package com.vivo.mobilead.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.util.MainThread;

/**
 * Loads unless the position id is empty; plays as a placeholder dialog the person closes or watches to the end.
 * showAd shows its dialog at once, so it must be called on the UI thread.
 */
public class VivoVideoAd {
    private final VideoAdParams params;
    private final VideoAdListener listener;
    private boolean loaded;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        MainThread.post(() -> {
            if (TextUtils.isEmpty(params.positionId)) {
                listener.onAdFailed("empty video position id");
            } else {
                loaded = true;
                listener.onAdLoad();
            }
        });
    }

    public void showAd(Activity shownOn) {
        if (!loaded) {
            listener.onVideoError("no video ad loaded");
            return;
        }
        loaded = false;
        long start = SystemClock.uptimeMillis();
        listener.onVideoStart();
        new AlertDialog.Builder(shownOn)
                .setTitle("视频广告")
                .setMessage("Rewarded video placeholder: playing")
                .setCancelable(false)
                .setNegativeButton("关闭", (dialog, which) ->
                        listener.onVideoClose((int) ((SystemClock.uptimeMillis() - start) / 1000)))
                .setPositiveButton("看完", (dialog, which) -> {
                    listener.onVideoCompletion();
                    listener.onVideoCloseAfterComplete();
                })
                .show();
    }
}
