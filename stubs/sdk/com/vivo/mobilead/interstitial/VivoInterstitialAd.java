/* Stand-in for the vivo ad SDK (no registry serves it): only the members this project calls. */
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.MainThread;

/** Loads unless the position id is empty; shows as a placeholder dialog the person taps or closes. */
public class VivoInterstitialAd {
    private final Activity activity;
    private final InterstitialAdParams params;
    private final IAdListener listener;
    private boolean loaded;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void load() {
        MainThread.post(() -> {
            if (TextUtils.isEmpty(params.positionId)) {
                listener.onAdFailed(new VivoAdError("empty interstitial position id"));
            } else {
                loaded = true;
                listener.onAdReady();
            }
        });
    }

    public void showAd() {
        MainThread.post(() -> {
            if (!loaded) {
                listener.onAdFailed(new VivoAdError("no interstitial ad loaded"));
                return;
            }
            loaded = false;
            new AlertDialog.Builder(activity)
                    .setTitle("插屏广告")
                    .setMessage("Interstitial ad placeholder")
                    .setPositiveButton("广告", (dialog, which) -> listener.onAdClick())
                    .setNegativeButton("关闭", null)
                    .setOnDismissListener(dialog -> listener.onAdClosed())
                    .show();
            listener.onAdShow();
        });
    }
}
