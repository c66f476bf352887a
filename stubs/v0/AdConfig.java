// Stand-in for the reward-ad SDK's configuration: keeps the app ID for its log.
package v0;

public class AdConfig {
    final String appId;

    AdConfig(String appId) {
        this.appId = appId;
    }

    public static class AdConfigBuilder {
        private String appId;

        public AdConfigBuilder appId(String appId) { this.appId = appId; return this; }
        public AdConfigBuilder appName(String appName) { return this; }
        public AdConfigBuilder debug(boolean debug) { return this; }
        public AdConfigBuilder themeMode(int themeMode) { return this; }
        public AdConfigBuilder allowNonWifiDownload(boolean allow) { return this; }
        public AdConfigBuilder customController(AdCustomController controller) { return this; }
        public AdConfig build() { return new AdConfig(appId); }
    }
}
