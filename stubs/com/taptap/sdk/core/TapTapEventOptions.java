// Stand-in for the TapTap SDK's event options.
package com.taptap.sdk.core;

import org.json.JSONObject;

public class TapTapEventOptions {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder channel(String channel) { return this; }
        public Builder autoIAPEventEnabled(boolean enabled) { return this; }
        public Builder overrideBuiltInParameters(boolean override) { return this; }
        public Builder properties(JSONObject properties) { return this; }
        public Builder disableAutoLogDeviceLogin(boolean disable) { return this; }
        public TapTapEventOptions build() { return new TapTapEventOptions(); }
    }
}
