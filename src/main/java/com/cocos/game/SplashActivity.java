/*
 * Decides at launch whether to show a full-screen splash ad before the game's AppActivity. A value
 * read from SharedPreferences picks the path: only the stored string "a" requests an ad, and
 * anything else, including the missing-key default "b", goes straight to AppActivity. Once an ad
 * is requested, the ad SDK drives control through callbacks. A load or render failure opens
 * AppActivity at once, a successful render shows the ad over the window's decor view, and showing
 * or closing the ad leads on to AppActivity and finishes this activity.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class SplashActivity extends Activity {
  /**
   * Same file name that myApplication reads, so both classes see the same PrivacyPolicyState
   * value.
   */
  private static final String PREF_NAME = "my_game_data";


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 检测本地存储的隐私协议状态
    SharedPreferences prefs = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
    String privacyState = prefs.getString("PrivacyPolicyState", "b");

    // Case-sensitive comparison: any value other than exactly "a" skips the ad path.
    if (privacyState.equals("a")) {
      loadSplashAd(this);
    } else {
      startActivity(new Intent(SplashActivity.this, AppActivity.class));
      // finish drops the splash from the back stack, so Back from the game does not return here.
      finish();
    }


  }


  /**
   * Called from onSplashAdShow. It opens AppActivity 5000 ms after the ad appears, even if the ad
   * has not been closed, unless closing the ad has opened it already.
   */
  private void startMainAct() {
    new Handler().postDelayed(new Runnable() {
      public void run() {
        if (isFinishing()) {
          return;
        }
        Intent intent = new Intent(SplashActivity.this, AppActivity.class);
        startActivity(intent);
        finish();
      }
    }, 5000);
  }

  /**
   * Requests the ad asynchronously with a 3500 ms timeout; both failure callbacks hand over to
   * AppActivity immediately, so a failed ad does not hold the user on the splash.
   */
  private void loadSplashAd(final Activity activity) {
    //创建TTAdNative对象,用于调用广告请求接口
    TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
    //创建广告请求参数AdSlot
    AdSlot adSlot = buildSplashAdslot();

    //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
    mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
      // Left empty; display waits for onSplashRenderSuccess, which receives the rendered ad.
      @Override
      public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
      }


      @Override //开屏广告加载失败回调
      public void onSplashLoadFail(CSJAdError error) {
        startActivity(new Intent(SplashActivity.this, AppActivity.class));
        finish();
      }

      @Override //开屏广告渲染成功回调
      public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
        //获取广告载体的布局容器
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();

        // The decor view is the window's root, so the ad covers the whole screen; the cast relies
        // on that root being a FrameLayout.
        showSplashAd(csjSplashAd, decorView);
      }


      @Override //开屏渲染失败回调
      public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
        startActivity(new Intent(SplashActivity.this, AppActivity.class));
        finish();
      }
    }, 3500 /*超时时间*/);
  }

  /**
   * Requests the placement with the given code ID and a 1080x1920 image size, which is a portrait
   * full-screen shape.
   */
  private AdSlot buildSplashAdslot() {
    return new AdSlot.Builder()
      //开屏广告的位置ID
      .setCodeId("893649783")
      .setImageAcceptedSize(1080, 1920)
      .build();
  }

  private void showSplashAd(CSJSplashAd csjSplashAd, FrameLayout decorView) {
    // If either argument is null, nothing is shown and no callback here opens AppActivity.
    if (csjSplashAd != null && decorView != null) {
      csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
        @Override
        public void onSplashAdShow(CSJSplashAd ad) {
          Log.e("AppActivity", "onSplashAdShow==========");
          startMainAct();
        }

        @Override
        public void onSplashAdClick(CSJSplashAd ad) {
          Log.e("AppActivity", "onSplashAdClick==========");

        }

        @Override
        public void onSplashAdClose(CSJSplashAd ad, int closeType) {
          Log.e("AppActivity", "onSplashAdClose==========");
          Intent intent = new Intent(SplashActivity.this, AppActivity.class);
          startActivity(intent);
          // Calling finish here makes the pending timer from startMainAct return early through its
          // isFinishing check.
          finish();
        }
      });
      // The listener is attached first so its callbacks are in place when the view is shown.
      csjSplashAd.showSplashView(decorView);

    }
  }
}
