// Stand-in for the ad SDK's request slot: keeps the code ID it is built with.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final String codeId;

    AdSlot(String codeId) {
        this.codeId = codeId;
    }

    public static class Builder {
        private String codeId;

        public Builder setCodeId(String codeId) { this.codeId = codeId; return this; }
        /**
         * Size is ignored here, unlike the SDK's builder.
         */
        public Builder setImageAcceptedSize(int width, int height) { return this; }
        public AdSlot build() { return new AdSlot(codeId); }
    }
}
