// Stand-in for YC video player: the global player settings (log switch, kernel factory, notch adaptation).
package com.yc.video.config;

import com.yc.kernel.factory.PlayerFactory;

public class VideoPlayerConfig {

    private final boolean logEnabled;
    /**
     * Kept only: the stub VideoPlayer reads neither this factory nor adaptCutout, while the YC
     * player builds its decoding kernel from the factory.
     */
    private final PlayerFactory playerFactory;
    private final boolean adaptCutout;

    private VideoPlayerConfig(Builder builder) {
        logEnabled = builder.logEnabled;
        playerFactory = builder.playerFactory;
        adaptCutout = builder.adaptCutout;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public PlayerFactory getPlayerFactory() {
        return playerFactory;
    }

    public boolean isAdaptCutout() {
        return adaptCutout;
    }

    public static final class Builder {

        private boolean logEnabled;
        private PlayerFactory playerFactory;
        private boolean adaptCutout = true;

        public Builder setLogEnabled(boolean enabled) {
            logEnabled = enabled;
            return this;
        }

        public Builder setPlayerFactory(PlayerFactory factory) {
            playerFactory = factory;
            return this;
        }

        public Builder setAdaptCutout(boolean adaptCutout) {
            this.adaptCutout = adaptCutout;
            return this;
        }

        public VideoPlayerConfig build() {
            return new VideoPlayerConfig(this);
        }
    }
}
