/* Stand-in for the vivo ad SDK (no registry serves it): only the members this project calls. */
package com.vivo.mobilead.banner;

import com.vivo.mobilead.model.BackUrlInfo;

public class BannerAdParams {
    final String positionId;

    private BannerAdParams(String positionId) {
        this.positionId = positionId;
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public void setRefreshIntervalSeconds(int seconds) {
        }

        public void setBackUrlInfo(BackUrlInfo info) {
        }

        public BannerAdParams build() {
            return new BannerAdParams(positionId);
        }
    }
}
