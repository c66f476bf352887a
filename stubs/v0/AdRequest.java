// Stand-in for the reward-ad SDK's request: keeps the code ID it is built with.
package v0;

public class AdRequest {
    final String codeId;

    AdRequest(String codeId) {
        this.codeId = codeId;
    }

    public static class AdRequestBuilder {
        private String codeId;

        public AdRequestBuilder codeId(String codeId) { this.codeId = codeId; return this; }
        public AdRequestBuilder adLoadType(AdRequestType type) { return this; }
        public AdRequest build() { return new AdRequest(codeId); }
    }
}
