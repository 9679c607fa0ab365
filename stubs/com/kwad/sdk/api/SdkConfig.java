package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK, used to run the library here: the init settings (only the appId).
 */
public final class SdkConfig {
    final String appId;

    private SdkConfig(Builder builder) {
        this.appId = builder.appId;
    }

    public static final class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
