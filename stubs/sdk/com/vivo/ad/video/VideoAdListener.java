/* Stand-in for the vivo ad SDK (no registry serves it): only the members this project calls. */
package com.vivo.ad.video;

public interface VideoAdListener {
    void onAdLoad();

    void onAdFailed(String reason);

    void onVideoStart();

    void onVideoCompletion();

    void onVideoClose(int playTime);

    void onVideoCloseAfterComplete();

    void onVideoError(String reason);

    void onFrequency();

    void onNetError(String error);

    void onRequestLimit();
}
