/*
 * Initialises the TapTap SDK and the ad SDK at process start, but only when the stored
 * PrivacyPolicyState preference equals "a"; otherwise onCreate sets up neither SDK. The ad SDK is
 * configured through buildConfig, which attaches a custom controller that answers true to every
 * permission query it overrides. It is then started with a callback that only logs the result.
 * TapTap setup builds event options and client options separately and passes both to
 * TapTapSdk.init. Application.onCreate runs before any activity, so SplashActivity's "a"-only ad
 * request comes after these calls.
 */
package com.cocos.game;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.taptap.sdk.core.TapTapEventOptions;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;
import com.taptap.sdk.kit.internal.TapTapKit;

import org.json.JSONObject;

public class myApplication extends Application {
    private static final String PREF_NAME = "my_game_data";

    private TTAdConfig buildConfig(Context context) {

        return new TTAdConfig.Builder()
                .appId("YOUR_CSJ_APP_ID")
                .appName("古代书院模拟器")
                .debug(false) // set false when release app
                .themeStatus(0)
                .supportMultiProcess(false)
                .customController(getTTCustomController())
                .build();
    }

    private TTCustomController getTTCustomController() {
        return new TTCustomController() {

            @Override
            public boolean isCanUsePhoneState() {
                return true;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return true;
            }

            @Override
            public boolean isCanUseWifiState() {
                return true;
            }

            @Override
            public boolean isCanUseAndroidId() {
                return true;
            }

            @Override
            public boolean isCanUseLocation() {
                return true;
            }

        };
    }


    private void initCSJAdSdk(Context context) {

        // init comes before start; start reports asynchronously, and its result is only logged,
        // with the code and message on failure, and nothing else here reacts to it.
        TTAdSdk.init(context, buildConfig(context));
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.e("initCSJAdSdk", "success");
            }

            @Override
            public void fail(int code, String msg) {
                Log.e("initCSJAdSdk", code + "fail" + msg);

            }
        });


    }

    /**
     * Event options keep automatic device-login reporting but turn off automatic in-app purchase
     * events, and pass an empty JSON object as custom properties; the SDK is given
     * TapTapKit.context rather than the application context used for the ad SDK.
     */
    public void initTapTap() {
        // 1. 配置事件选项
        TapTapEventOptions options = TapTapEventOptions.builder()
                .channel("TapTap") // 自定义渠道标识
                .autoIAPEventEnabled(false) // 关闭内购事件自动上报
                .overrideBuiltInParameters(false) // 关闭 SDK 默认属性覆盖
                .properties(new JSONObject()) // 自定义属性（可选）
                .disableAutoLogDeviceLogin(false) // 保留设备登录自动上报
                .build();

// 2. 配置 TapTap SDK 选项，禁用通过反射获取 OAID
        TapTapSdkOptions tapTapSdkOptions = new TapTapSdkOptions(
                "YOUR_TAPTAP_CLIENT_ID",
                "YOUR_TAPTAP_CLIENT_TOKEN",
                0
        );
        tapTapSdkOptions.setDisableReflectionOAID(true);

// 3. 初始化 TapTap SDK
        TapTapSdk.init(
                TapTapKit.context,
                tapTapSdkOptions,
                options
        );

    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context context = getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        // A missing key yields "b", so on a fresh install neither SDK is initialised.
        String privacyState = prefs.getString("PrivacyPolicyState", "b");
        if (privacyState.equals("a")) {
            initTapTap();
            initCSJAdSdk(context);
        }

    }


}
