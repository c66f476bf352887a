// Stand-in for the TapTap leaderboard's answer: how many scores it recorded.
package com.taptap.sdk.leaderboard.data.response;

public class SubmitScoresResponse {
    private final int recorded;

    public SubmitScoresResponse(int recorded) {
        this.recorded = recorded;
    }

    @Override
    public String toString() {
        return "SubmitScoresResponse{recorded=" + recorded + "}";
    }
}
