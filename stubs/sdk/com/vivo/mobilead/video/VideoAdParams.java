/* Stand-in for the vivo ad SDK (no registry serves it): only the members this project calls. */
package com.vivo.mobilead.video;

public class VideoAdParams {
    final String positionId;

    private VideoAdParams(String positionId) {
        this.positionId = positionId;
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public VideoAdParams build() {
            return new VideoAdParams(positionId);
        }
    }
}
