/*
 * Loads and shows rewarded video ads by trying a fixed list of code ids in order until one loads,
 * keeping at most one loaded ad. preload() resets the position to the first id and starts
 * loadNext(), whose failure callback moves on to the next id, while success stores the ad and
 * attaches the interaction listener. show() plays the stored ad with the caller's data, or reports
 * failure to JS and preloads again. Closing an ad clears it and preloads the next one, and the
 * reward, skip and error callbacks hand the data from the last show() to the listener.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.taptap.sdk.core.TapTapEvent;

import org.json.JSONObject;

import v0.Q_2;
import v0.b_2;
import v0.r_2;
import v0.t_2;
import v0.u_2;

public class RewardAdManager {

    private static final String TAG = "RewardAdManager";
    private final Activity activity;

    private Q_2 loadedAd;
    /**
     * Set by preload() and cleared once a load succeeds or every id has failed; it stops a second
     * waterfall from starting while one is running.
     */
    private boolean isLoading = false;

    /**
     * Tried in array order from index 0; with three ids, three load failures end the waterfall.
     */
    private static final String[] WATERFALL_CODEIDS = {
            "YOUR_CODE_ID_1",   // 1
            "YOUR_CODE_ID_2",   // 2
             "YOUR_CODE_ID_3",   // 3
    };

    private int index = 0;
    private RewardAdListener listener;
    /**
     * Data from the latest show() call, passed back unchanged to the listener on reward, skip or
     * error.
     */
    private String currentData;


     private void setAdCallback(Q_2 rewardVideoAd) {
            rewardVideoAd.setRewardAdInteractionListener(new Q_2.a_2() {

                @Override public void h() {
                    // TapTap manual event: onAdShow
                    logTapTapEvents("onAdShow");
                    Log.d(TAG, "广告展示");
                }

                @Override public void b() {
                    // TapTap manual event: onAdVideoBarClick
                    logTapTapEvents("onAdVideoBarClick");
                    Log.d(TAG, "广告点击");
                }

                @Override public void d() {
                    // TapTap manual event: onAdClose
                    logTapTapEvents("onAdClose");
                    Log.d(TAG, "广告关闭");
                    // The shown ad must be dropped before preload(), since preload() returns early
                    // while loadedAd is non-null.
                    loadedAd = null;
                    preload();
                }

                @Override public void a() {
                    // TapTap manual event: onVideoComplete
                    logTapTapEvents("onVideoComplete");
                    Log.d(TAG, "视频播放完成");
                }

              @Override public void c(boolean isVerified, int amount, Bundle extras) {
                  Log.d(TAG, "奖励发放");
                  logTapTapEvents("onRewardArrived");
                  if (listener != null) listener.onReward(currentData);
              }


                @Override public void f() {
                    // TapTap manual event: onSkippedVideo
                    Log.d(TAG, "视频被跳过");
                    logTapTapEvents("onSkippedVideo");
                    if (listener != null) listener.onSkip(currentData);
                }

                @Override public void g() {
                    Log.e(TAG, "播放错误");
                    // TapTap manual event: onVideoError
                    logTapTapEvents("onVideoError");
                    if (listener != null) listener.onFail(currentData);
                }


                // ==== 以下为空实现 ====
                @Override public void e(boolean isVerified, int amount, String rewardName, int code, String msg) {
                }
            });
    }

    public RewardAdManager(Activity activity, RewardAdListener listener) {
        Log.e(TAG, "RewardAdManager: "+activity+listener );
        this.activity = activity;
        this.listener = listener;
    }

    private void loadNext() {
        // Ends the waterfall: with three ids, the fourth call sees index 3 and stops with no ad
        // loaded.
        if (index >= WATERFALL_CODEIDS.length) {
            Log.e(TAG, "瀑布流全部加载失败");
            isLoading = false;
            return;
        }

        String codeId = WATERFALL_CODEIDS[index];
        b_2 request = new b_2.b_3()
                .g(codeId)
                .d(r_2.LOAD)
                .a();


        t_2 nativeAd = u_2.a().createAdNative(activity);

        nativeAd.loadRewardVideoAd(request, new t_2.g_2() {
            @Override
            public void a(int code, String msg) {
                Log.e(TAG, "广告加载失败 code=" + code + " msg=" + msg);
                // A failure moves on to the next id and recurses; once every id fails, index stays
                // past the end until preload() resets it to 0.
                index++;
                loadNext();
            }

            @Override
            public void b() {
            }
            @Override
            public void c(Q_2 ad) {
                Log.d(TAG, "广告加载成功 codeid="+codeId);
                loadedAd = ad;
                // setAdCallback runs on every loaded ad, so its close, reward and error events
                // reach this manager.
                isLoading = false;
                setAdCallback(ad);
            }

            @Override
            public void d(Q_2 rewardVideoAd) {
                Log.d(TAG, "onRewardVideoCached广告加载成功 codeid="+codeId);
            }
        });
    }

    public static void logTapTapEvents(String eventName){
        TapTapEvent.logEvent(eventName, new JSONObject());
    }


    public void preload() {
        if (isLoading || loadedAd != null) return;
        index = 0;
        isLoading = true;
        loadNext();
    }

    public void show(String data) {
        this.currentData = data;
        if (loadedAd != null) {
            loadedAd.showRewardVideoAd(activity);
        } else {
            Log.e(TAG, "广告未加载，重新预加载");
            // The caller's data is not sent here; an empty string goes to JS instead.
            AppActivity.sendToJS("fail","");
            preload();
        }
    }

    public interface RewardAdListener {
        void onReward(String data);
        void onSkip(String data);
        void onFail(String data);

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, String errorMsg);
    }

}
