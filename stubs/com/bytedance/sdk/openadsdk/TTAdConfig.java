// Stand-in for the ad SDK's configuration (com.bytedance.sdk.openadsdk): keeps the app ID for its log.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    final String appId;

    TTAdConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) { this.appId = appId; return this; }
        /**
         * Every setting but appId is dropped here, unlike the SDK's config.
         */
        public Builder appName(String appName) { return this; }
        public Builder debug(boolean debug) { return this; }
        public Builder themeStatus(int themeStatus) { return this; }
        public Builder supportMultiProcess(boolean supportMultiProcess) { return this; }
        public Builder customController(TTCustomController controller) { return this; }
        public TTAdConfig build() { return new TTAdConfig(appId); }
    }
}
