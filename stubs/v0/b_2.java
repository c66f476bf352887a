// Stand-in for the reward-ad SDK's request under the name RewardAdManager uses: keeps its code ID.
package v0;

public class b_2 {
    final String codeId;

    b_2(String codeId) {
        this.codeId = codeId;
    }

    public static class b_3 {
        private String codeId;

        public b_3 g(String codeId) { this.codeId = codeId; return this; }
        public b_3 d(r_2 type) { return this; }
        public b_2 a() { return new b_2(codeId); }
    }
}
