/* Stand-in for the vivo ad SDK (no registry serves it): only the members this project calls. */
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.MainThread;

/** A banner is a placeholder view in one solid colour; an empty position id gives no view and a failure. */
public class VivoBannerAd {
    private final Activity activity;
    private final BannerAdParams params;
    private final IAdListener listener;
    private boolean destroyed;

    public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public View getAdView() {
        if (TextUtils.isEmpty(params.positionId)) {
            MainThread.post(() -> listener.onAdFailed(new VivoAdError("empty banner position id")));
            return null;
        }
        TextView view = new TextView(activity);
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x41, 0x5F, 0xFF));
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 40, 0, 40);
        view.setOnClickListener(v -> listener.onAdClick());
        MainThread.post(() -> {
            if (!destroyed) {
                listener.onAdReady();
                listener.onAdShow();
            }
        });
        return view;
    }

    public void destroy() {
        destroyed = true;
    }
}
