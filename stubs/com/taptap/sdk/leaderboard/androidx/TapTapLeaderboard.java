// Stand-in for the TapTap leaderboard service (not rebuilt): submitScores records each score under
// the tag "TapTapLeaderboard" and answers success, or fails on an empty list; openLeaderboard logs
// what it opens.
package com.taptap.sdk.leaderboard.androidx;

import android.app.Activity;
import android.util.Log;

import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardResponseCallback;
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest;
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse;

import java.util.List;

public class TapTapLeaderboard {
    private static final String TAG = "TapTapLeaderboard";

    public static void openLeaderboard(Activity activity, String leaderboardId, String collection) {
        Log.i(TAG, "open " + leaderboardId + " collection " + collection);
    }

    public static void submitScores(List<SubmitScoresRequest.ScoreItem> scores,
                                    TapTapLeaderboardResponseCallback<SubmitScoresResponse> callback) {
        if (scores.isEmpty()) {
            callback.onFailure(400, "no scores to submit");
            return;
        }
        for (SubmitScoresRequest.ScoreItem item : scores) {
            Log.i(TAG, "recorded " + item.score + " on " + item.leaderboardId);
        }
        callback.onSuccess(new SubmitScoresResponse(scores.size()));
    }
}
