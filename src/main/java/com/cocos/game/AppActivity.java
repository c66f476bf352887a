/*
 * Hosts the game's Android activity and a set of static entry points that the script side calls to
 * reach native services: rewarded video ads, TapTap login with compliance, leaderboards, cloud
 * saves, event logging and gift-code redemption. Results reach the script only as named events
 * sent through JsbBridge.sendToScript, mostly from asynchronous SDK callbacks, so each entry point
 * returns before its outcome is known. The methods share static state: the ad loader mTTAdNative,
 * the lazily built rewardAdManager, and archiveUuid, which a GET or CREATE cloud-save call must
 * set before UPDATE or DELETE can use it. Setup runs in order: setPrivacyPolicyState stores the
 * consent flag, then runs initTapTap and initCSJAdSdk. The compliance callback registered there is
 * what finally reports a login to the script, and activity lifecycle calls are forwarded to
 * SDKWrapper.
 */
package com.cocos.game;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.cocos.lib.CocosActivity;
import com.cocos.lib.GlobalObject;
import com.cocos.lib.JsbBridge;
import com.cocos.service.SDKWrapper;
import com.taptap.sdk.cloudsave.ArchiveData;
import com.taptap.sdk.cloudsave.ArchiveMetadata;
import com.taptap.sdk.cloudsave.TapTapCloudSave;
import com.taptap.sdk.cloudsave.internal.TapCloudSaveRequestCallback;
import com.taptap.sdk.compliance.TapTapCompliance;
import com.taptap.sdk.compliance.TapTapComplianceCallback;
import com.taptap.sdk.compliance.option.TapTapComplianceOptions;
import com.taptap.sdk.core.TapTapEvent;
import com.taptap.sdk.core.TapTapEventOptions;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;
import com.taptap.sdk.kit.internal.TapTapKit;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.leaderboard.androidx.TapTapLeaderboard;
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardResponseCallback;
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest;
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;
import com.taptap.sdk.okhttp3.Call;
import com.taptap.sdk.okhttp3.Callback;
import com.taptap.sdk.okhttp3.MediaType;
import com.taptap.sdk.okhttp3.OkHttpClient;
import com.taptap.sdk.okhttp3.Request;
import com.taptap.sdk.okhttp3.RequestBody;
import com.taptap.sdk.okhttp3.Response;
import com.taptap.sdk.rep.TapTapRep;
import com.taptap.sdk.rep.internal.TapRepResultCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import v0.AdConfig;
import v0.AdCustomController;
import v0.AdNative;
import v0.AdRequest;
import v0.AdRequestType;
import v0.AdSdk;
import v0.RewardVideoAd;

public class AppActivity extends CocosActivity {

    private static final String TAG = "AppActivity";
    /**
     * Reward-video loader used by loadSingleAd. It is assigned in onCreate and again in
     * initCSJAdSdk, and while it is null loadSingleAd returns without loading anything.
     */
    private static AdNative mTTAdNative;
    private static RewardVideoAd mttRewardVideoAd;

    /**
     * Built once by initRewardAdManager. While it is null, getRewardAD falls back to the direct
     * load-and-show path in loadAd.
     */
    private static RewardAdManager rewardAdManager;

    private static final List<String> rewardAdQueue = new ArrayList<>();
    private static boolean isRewardAdManagerReady = false;

    // Local archive file name inside the app's files directory
    private static final String ARCHIVE_FILE_NAME = "archive.dat";

    /**
     * Uuid of the cloud archive that the last GET, CREATE or UPDATE result referred to; UPDATE and
     * DELETE send whatever this holds. It is null until one of those results arrives in this
     * process, and a GET that finds no archives stores the literal text "null" here.
     */
    private static String archiveUuid ;

    /**
     * SharedPreferences file that holds the PrivacyPolicyState flag read and written by the
     * privacy methods below.
     */
    private static final String PREF_NAME = "my_game_data";

    /**
     * Builds the ad SDK configuration: release mode, theme 0, no downloads over mobile data, and
     * the privacy controller below. The context argument is not read.
     */
    private static AdConfig buildConfig(Context context) {
        return new AdConfig.AdConfigBuilder()
                .appId("YOUR_AD_APP_ID")
                .appName("\u53e4\u4ee3\u4e66\u9662\u6a21\u62df\u5668")
                .debug(false)
                .themeMode(0)
                .allowNonWifiDownload(false)
                .customController(getTTCustomController())
                .build();
    }

    // Privacy-related permissions granted to the ad SDK
    private static AdCustomController getTTCustomController() {
        // Every capability query answers true, so this controller never refuses the ad SDK any of
        // the five identifiers it asks about.
        return new AdCustomController() {
            @Override
            public boolean canUseImei() {
                return true;
            }

            @Override
            public boolean canUseAndroidId() {
                return true;
            }

            @Override
            public boolean canUseLocation() {
                return true;
            }

            @Override
            public boolean canUseIp() {
                return true;
            }

            @Override
            public boolean canUseIccid() {
                return true;
            }
        };
    }
    /**
     * Entry point for a rewarded ad request from the script; paramString is a JSON object that
     * must contain typeName and idx. Once initRewardAdManager has run, the request goes to the
     * manager; otherwise loadAd loads one ad and shows it. A missing key or malformed JSON raises
     * JSONException inside loadAd, which is caught and only logged here, so the script then
     * receives no event at all.
     */
    public static void getRewardAD(String paramString) {
        try {
            if (rewardAdManager != null) {
                rewardAdManager.show(paramString);
            } else {
                loadAd(paramString);
            }
        } catch (Exception e) {
            Log.e(TAG, "getRewardAD", e);
        }
    }

    /**
     * AdSdk.start reports its outcome asynchronously and both branches only log. The loader is
     * created right after start is called, without waiting for onSuccess.
     */
    private static void initCSJAdSdk(Context context) {
        AdSdk.init(context, buildConfig(context));
        AdSdk.start(new AdSdk.AdSdkInitCallback() {
            @Override
            public void onSuccess() {
                Log.e("initCSJAdSdk","success");
            }

            @Override
            public void onFail(int i, String s) {
                Log.e("initCSJAdSdk",i+"fail"+s);
            }
        });
        mTTAdNative = AdSdk.getAdManager().createAdNative(GlobalObject.getActivity().getApplicationContext());
    }

    /**
     * Idempotent: a second call returns at once, so preload runs only for the first manager. The
     * listener sends the same "success", "skip" and "fail" event names as the direct path in
     * loadSingleAd, so the script handles both ad paths the same way.
     */
    public static void initRewardAdManager() {
        if (rewardAdManager != null) {
            return;
        }
        rewardAdManager = new RewardAdManager(GlobalObject.getActivity(), new RewardAdManager.RewardAdListener() {
            @Override
            public void onReward(String extraJson) {
                sendToJS("success",extraJson);
            }

            @Override
            public void onSkip(String json) {
                sendToJS("skip",json);
            }

            @Override
            public void onFail(String json) {
                sendToJS("fail",json);
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, String errorMsg) {
            }
        });
        rewardAdManager.preload();

        long delay = 15 * 60 * 1000L;
        new Handler().postDelayed(() -> {
        }, delay);
    }

    /**
     * Redeems a gift code for the logged-in TapTap account by posting a signed JSON request;
     * without a current account the script gets "TapTapLoginFail" and no request is sent. The
     * character id is the union id followed directly by the account name, with no separator.
     */
    public static void ADFreeGift(String giftCode) {
        try {
            TapTapAccount account = TapTapLogin.getCurrentTapAccount();
            if (account != null) {
                OkHttpClient client = new OkHttpClient();

                String character_id = account.getUnionId() + account.getName();
                String nonce_str = "DMEGE";

                // Whole seconds since the epoch. The same string feeds both the signature and the
                // timestamp field, so the two always agree.
                long timeSeconds = System.currentTimeMillis() / 1000;
                String timestamp = "" + timeSeconds;

                String server_code = "121212";
                String client_secret = "YOUR_CLIENT_SECRET";
                String client_id = "YOUR_TAPTAP_CLIENT_ID";

                // Request signature: SHA of timestamp followed by the client secret
                String sign = shaEncode(timestamp + client_secret);

                // A JSONException while filling the body is only printed, and the request is still
                // sent with whatever fields were added before the failure.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("client_id", client_id);
                    jsonObject.put("gift_code", giftCode);
                    jsonObject.put("character_id", character_id);
                    jsonObject.put("nonce_str", nonce_str);
                    jsonObject.put("sign", sign);
                    jsonObject.put("timestamp", Integer.parseInt(timestamp));
                    jsonObject.put("server_code", server_code);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"),
                        jsonObject.toString()
                );

                Request request = new Request.Builder()
                        .url("https://poster-api.xd.cn/api/v1.0/cdk/game/submit-simple")
                        .post(requestBody)
                        .build();

                // The call is asynchronous, and OkHttp runs these callbacks on its own worker
                // thread rather than the UI thread. Any HTTP response, whatever its status code,
                // is forwarded raw as "adgiftcodsuccess"; only transport errors, or a failure
                // while reading the body, produce "adgiftcodfail".
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        JsbBridge.sendToScript("adgiftcodfail", "");
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            String result = response.body().string();
                            Log.e(TAG, "onResponse: ===\u300b" + result);
                            JsbBridge.sendToScript("adgiftcodsuccess", result);
                        } catch (IOException e) {
                            onFailure(call, e);
                        }
                    }
                });
            } else {
                JsbBridge.sendToScript("TapTapLoginFail", "");
            }
        } catch (Exception e) {
            Log.e(TAG, "submitRankDataToTapTap", e);
        }
    }


    /**
     * Runs one cloud-save operation chosen by the CloudType field ("GET", "CREATE", "UPDATE" or
     * "DELETE"); any other value does nothing. playerInfo is read even for GET and DELETE, so a
     * request without it fails in getString and is only logged. Without a current account the
     * script gets "TapTapLoginFail".
     */
    public static void TapTapCloudSave(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String cloudType = jsonObject.getString("CloudType");
            String playerInfo = jsonObject.getString("playerInfo");
            TapTapAccount account = TapTapLogin.getCurrentTapAccount();
            if (account != null) {

                // Receives archive contents and stores them locally
                TapCloudSaveRequestCallback dataCallback = new TapCloudSaveRequestCallback() {
                    @Override
                    public void onArchiveDataResult(byte[] data) {
                        Log.e(TAG, "onArchiveDataResult size=" + data.length);
                        File file = new File(TapTapKit.context.getFilesDir(), ARCHIVE_FILE_NAME);
                        try (FileOutputStream fos = new FileOutputStream(file)) {
                            fos.write(data);
                            fos.flush();
                        } catch (Exception e) {
                            // If the write fails, readLocalArchive is skipped, so the script
                            // receives no archive contents for this request.
                            Log.e("CloudSave", "\u5199\u5165\u672c\u5730\u5b58\u6863\u5931\u8d25", e);
                            return;
                        }

                        readLocalArchive(TapTapKit.context);
                    }

                    @Override
                    public void onArchiveListResult(List<ArchiveData> archives) {}

                    @Override
                    public void onArchiveCreated(ArchiveData archive) {}

                    @Override
                    public void onArchiveUpdated(ArchiveData archive) {}

                    @Override
                    public void onArchiveDeleted(ArchiveData archive) {}

                    @Override
                    public void onArchiveCoverResult(byte[] coverData) {}

                    @Override
                    public void onRequestError(int code, String message) {
                        JsbBridge.sendToScript("TaptapCloudSaveFail", message);
                    }
                };

                // Handles the results of list, create, update and delete. Create and update each
                // record the archive's uuid and then download its data again through dataCallback,
                // so the script sees both the success event and a fresh "getTaptapCloudSave".
                TapCloudSaveRequestCallback callback = new TapCloudSaveRequestCallback() {
                    @Override
                    public void onArchiveListResult(List<ArchiveData> archives) {
                        Log.e(TAG, "onArchiveListResult: " + archives);
                        // An empty list sends an empty "getTaptapCloudSave" payload, so the script
                        // gets the same event name whether or not a save exists.
                        if (archives.isEmpty()) {
                            archiveUuid = "null";
                            JsbBridge.sendToScript("getTaptapCloudSave", "");
                        } else {
                            // Pick the most recently modified archive
                            ArchiveData latest = archives.get(0);
                            // Linear scan for the greatest modified time; on a tie the earlier
                            // entry in the list is kept. For example, times 5, 9 and 9 select the
                            // second archive.
                            for (ArchiveData data : archives) {
                                if (data.getModifiedTime() > latest.getModifiedTime()) {
                                    latest = data;
                                }
                            }

                            archiveUuid = latest.getUuid();
                            String fileId = latest.getFileId();
                            TapTapCloudSave.getArchiveData(archiveUuid, fileId, dataCallback);
                        }
                    }

                    @Override
                    public void onArchiveCreated(ArchiveData archive) {
                        Log.e(TAG, "onArchiveCreated: " + archive);
                        JsbBridge.sendToScript("createTaptapCloudSave", "success");

                        archiveUuid = archive.getUuid();
                        String fileId = archive.getFileId();
                        TapTapCloudSave.getArchiveData(archiveUuid, fileId, dataCallback);
                    }

                    @Override
                    public void onArchiveUpdated(ArchiveData archive) {
                        Log.e(TAG, "onArchiveUpdated: " + archive);
                        JsbBridge.sendToScript("updateTaptapCloudSave", "success");

                        archiveUuid = archive.getUuid();
                        String fileId = archive.getFileId();
                        TapTapCloudSave.getArchiveData(archiveUuid, fileId,dataCallback);
                    }

                    @Override
                    public void onArchiveDeleted(ArchiveData archive) {
                        Log.e(TAG, "onArchiveDeleted: " + archive);
                        JsbBridge.sendToScript("deleteTaptapCloudSave", "success");
                    }

                    @Override
                    public void onArchiveDataResult(byte[] data) {
                        Log.e(TAG, "onArchiveDataResult: " + data);
                    }

                    @Override
                    public void onArchiveCoverResult(byte[] coverData) {
                        Log.e(TAG, "onArchiveCoverResult: " + coverData);
                    }

                    @Override
                    public void onRequestError(int code, String message) {
                        Log.e(TAG, "onRequestError: " + code + message);
                        JsbBridge.sendToScript("TaptapCloudSaveFail", message);
                    }
                };


                if (cloudType.equals("GET")) {
                    TapTapCloudSave.getArchiveList(callback);
                } else if (cloudType.equals("CREATE")) {
                    // CREATE and UPDATE both gzip playerInfo as UTF-8 into archive.dat and upload
                    // that file by path, so the local file always holds the last uploaded or
                    // downloaded archive. If writing the file fails, the method returns before any
                    // upload.
                    ArchiveMetadata metadata = new ArchiveMetadata.Builder()
                            .setName("1")
                            .setSummary(account.getOpenId())
                            .setExtra("3")
                            .setPlaytime(0)
                            .build();

                    File file = new File(TapTapKit.context.getFilesDir(), ARCHIVE_FILE_NAME);
                    try (FileOutputStream fos = new FileOutputStream(file);
                         GZIPOutputStream gos = new GZIPOutputStream(fos)) {

                        gos.write(playerInfo.getBytes("UTF-8"));
                        // finish writes the gzip trailer before the upload reads the file; closing
                        // the streams afterwards does not add to it.
                        gos.finish();
                    } catch (Exception e) {
                        Log.e("CloudSave", "\u5199\u5165\u5b58\u6863\u6587\u4ef6\u5931\u8d25", e);
                        return;
                    }

                    String path = file.getAbsolutePath();
                    try {
                        TapTapCloudSave.createArchive(metadata, path, null, callback);
                    } catch (Exception e) {
                        Log.e(TAG, "submitRankDataToTapTap", e);
                    }
                } else if (cloudType.equals("UPDATE")) {
                    ArchiveMetadata metadata = new ArchiveMetadata.Builder()
                            .setName("1")
                            .setSummary(account.getOpenId())
                            .setExtra("\u989d\u5916\u4fe1\u606f")
                            .setPlaytime(0)
                            .build();

                    File file = new File(TapTapKit.context.getFilesDir(), ARCHIVE_FILE_NAME);
                    try (FileOutputStream fos = new FileOutputStream(file);
                         GZIPOutputStream gos = new GZIPOutputStream(fos)) {

                        gos.write(playerInfo.getBytes("UTF-8"));
                        gos.finish();
                    } catch (Exception e) {
                        Log.e("CloudSave", "\u5199\u5165\u5b58\u6863\u6587\u4ef6\u5931\u8d25", e);
                        return;
                    }
                    String path = file.getAbsolutePath();
                    try {
                        // Uses archiveUuid from an earlier GET, CREATE or UPDATE result in this
                        // process, so a GET or CREATE must have completed first.
                        TapTapCloudSave.updateArchive(archiveUuid, metadata, path, null, callback);
                    } catch (Exception e) {
                        Log.e(TAG, "submitRankDataToTapTap", e);
                    }
                } else if (cloudType.equals("DELETE")) {
                    TapTapCloudSave.deleteArchive(archiveUuid, callback);
                }

            } else {
                JsbBridge.sendToScript("TapTapLoginFail", "");
            }
        } catch (Exception e) {
            Log.e(TAG, "submitRankDataToTapTap", e);
        }
    }

    /**
     * Picks the ad slot from typeName: the four listed types use the second code id and every
     * other type uses the default one. The chosen id and the unchanged JSON are then passed to
     * loadSingleAd.
     */
    private static void loadAd(String paramString) throws JSONException {
        JSONObject jsonObject = new JSONObject(paramString);

        String typeName = jsonObject.getString("typeName");
        String idx = jsonObject.getString("idx");

        // Some reward types use a separate ad slot
        String codeId = "973742957";
        if(typeName.equals("BuyBook") || typeName.equals("OneClickRepair")
                || typeName.equals("addMoneyByAD") || typeName.equals("TeacherTargetRecruit")){
            codeId = "974496792";
        }
        loadSingleAd(paramString,codeId);

        Log.e("typeName=",typeName);
    }

    /**
     * Loads one reward video and shows it as soon as the SDK reports it ready. The original
     * paramString is echoed back with every script event so the script can match a result to its
     * request. If mTTAdNative is null, nothing is loaded and no event is sent.
     */
    private static void loadSingleAd(String paramString,String codeId) throws JSONException {
        JSONObject jsonObject = new JSONObject(paramString);

        String typeName = jsonObject.getString("typeName");
        String idx = jsonObject.getString("idx");
        AdRequest adRequest= new AdRequest.AdRequestBuilder()
                .codeId(codeId)
                .adLoadType(AdRequestType.LOAD)
                .build();

        if (null == mTTAdNative) {
            return;
        }

        mTTAdNative.loadRewardVideoAd(adRequest, new AdNative.RewardVideoLoadListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "onError==========" + message);
            }

            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "onRewardVideoCached==========");
            }

            @Override
            public void onRewardVideoReady(RewardVideoAd rewardVideoAd) {
                // Showing happens on the ready callback, while the interaction listener is
                // attached earlier, in onRewardVideoAdLoad, so the listener is in place before the
                // ad is on screen.
                rewardVideoAd.showRewardVideoAd(GlobalObject.getActivity());
            }

            @Override
            public void onRewardVideoAdLoad(RewardVideoAd rewardVideoAd) {
                rewardVideoAd.setRewardAdInteractionListener(new RewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onVideoComplete() {
                        logTapTapEvents( "onVideoComplete");
                        Log.e(TAG, "onVideoComplete==========");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        logTapTapEvents( "onAdVideoBarClick");
                        Log.e(TAG, "onAdVideoBarClick==========");
                    }

                    @Override
                    public void onSkippedVideo() {
                        logTapTapEvents( "onSkippedVideo");
                        Log.e(TAG, "onSkippedVideo==========");
                        // A skip sends "skip" and no reward. A finished video sends no event of
                        // its own here; only onRewardArrived reports "success".
                        sendToJS("skip",paramString);
                    }

                    @Override
                    public void onAdClose() {
                        logTapTapEvents( "onAdClose");
                        Log.e(TAG, "onAdClose==========");
                    }

                    @Override
                    public void onAdShow() {
                        Log.e(TAG, "onAdShow==========");
                        logTapTapEvents( "onAdShow");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "onVideoError==========");
                        sendToJS("fail",paramString);
                        logTapTapEvents( "onVideoError");
                    }

                    @Override
                    public void onRewardArrived(boolean isVerified, int amount, Bundle extras) {
                        Log.e(TAG, "onRewardArrived==========");
                        sendToJS("success",paramString);
                        // Logs an event whose name is typeName joined directly to idx. For
                        // example, typeName "BuyBook" with idx "3" logs "BuyBook3".
                        logTapTapEvents( typeName+idx);
                        logTapTapEvents( "onRewardArrived");
                    }

                    @Override
                    public void onRewardVerify(boolean isVerified, int amount, String rewardName, int code, String msg) {

                    }
                });
            }
        });
    }

    /**
     * Opens the given TapTap id through TapRep. The result is only logged and never reported to
     * the script.
     */
    public static void openByTapTap(String id) {
        TapTapRep.open(id, new TapRepResultCallback() {
            @Override
            public void onRepSuccess() {
                Log.d("TapRep", "\u6253\u5f00\u6210\u529f");
            }

            @Override
            public void onRepFail(int errorCode, String errorMsg) {
                Log.e("TapRep", "\u6253\u5f00\u5931\u8d25: " + errorCode + ", " + errorMsg);
            }
        });
    }

    /**
     * Logs a named TapTap event with an empty property object. logTapTapEventsByJava below does
     * exactly the same.
     */
    public static void logTapTapEvents(String eventName) {
        TapTapEvent.logEvent(eventName, new JSONObject());
    }


    /**
     * Opens the public view of the leaderboard whose id is also the one that
     * submitRankDataToTapTap uses for "createTime".
     */
    public static void openTapTapRank() {
        TapTapLeaderboard.openLeaderboard(
                GlobalObject.getActivity(),
                "cqeta7adwfrunk9dx7",
                "public"
        );
    }

    /**
     * Returns the installed package's version name, or "Unknown" if the lookup throws.
     */
    public static String getAppVersionName() {
        try {
            Context ctx = GlobalObject.getContext();
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            return pi.versionName;
        } catch (Exception e) {
            Log.e(TAG, "\u83b7\u53d6\u7248\u672c\u53f7\u5931\u8d25", e);
            return "Unknown";
        }
    }

    /**
     * Returns the stored flag, which is "b" when nothing has been saved yet, or "Unknown" if
     * reading the preferences throws.
     */
    public static String getPrivacyPolicyState() {
        try {
            Context ctx = GlobalObject.getContext();
            SharedPreferences sp = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            return sp.getString("PrivacyPolicyState", "b");
        } catch (Exception e) {
            Log.e(TAG, "getPrivacyPolicyState", e);
            return "Unknown";
        }
    }

    /**
     * Writes "a" under PrivacyPolicyState and then initializes the TapTap and ad SDKs, in that
     * order. The SDK setup therefore runs on every call, and an exception in initTapTap skips
     * initCSJAdSdk.
     */
    public static void setPrivacyPolicyState(String state) {
        try {
            Context ctx = GlobalObject.getContext();
            SharedPreferences sp = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            sp.edit().putString("PrivacyPolicyState", "a").apply();
            initTapTap();
            initCSJAdSdk(GlobalObject.getContext());
        } catch (Exception e) {
            Log.e(TAG, "setPrivacyPolicyState", e);
        }
    }

    /**
     * Login never reports success directly. Both the existing-account and fresh-login paths start
     * compliance with the union id, and the compliance callback registered in initTapTap sends
     * "TapTapLoginSuccess", so initTapTap must have run before this method.
     */
    public static void TapTapLogin() throws JSONException {
        TapTapAccount account = TapTapLogin.getCurrentTapAccount();
        if (account != null) {
            String unionId = account.getUnionId();
            TapTapCompliance.startup(GlobalObject.getActivity(), unionId);
        } else {
            String[] permissions = {"public_profile"};
            // Only the public_profile scope is requested. A cancel sends "TapTapLoginCancel" and a
            // failure sends "TapTapLoginFail".
            TapTapLogin.loginWithScopes(GlobalObject.getActivity(), permissions, new TapTapCallback<TapTapAccount>() {
                @Override
                public void onCancel() {
                    JsbBridge.sendToScript("TapTapLoginCancel", "");
                }

                @Override
                public void onSuccess(TapTapAccount tapTapAccount) {
                    handleAccount(tapTapAccount);
                }

                public void handleAccount(TapTapAccount account) {
                    String unionId = account.getUnionId();
                    TapTapCompliance.startup(GlobalObject.getActivity(), unionId);
                }

                @Override
                public void onFail(TapTapException exception) {
                    JsbBridge.sendToScript("TapTapLoginFail", "");
                }
            });
        }
    }

    /**
     * Configures event logging and initializes the TapTap SDK with compliance options, then
     * registers the single compliance listener. Any code other than 500 or 1001 is ignored.
     */
    public static void initTapTap() {
        TapTapEventOptions eventOptions = TapTapEventOptions.builder()
                .channel("TapTap")
                .autoIAPEventEnabled(false)
                .overrideBuiltInParameters(false)
                .properties(new JSONObject())
                .disableAutoLogDeviceLogin(false)
                .build();

        TapTapSdkOptions sdkOptions = new TapTapSdkOptions(
                "YOUR_TAPTAP_CLIENT_ID",
                "YOUR_TAPTAP_CLIENT_TOKEN",
                0
        );

        TapTapComplianceOptions complianceOptions = new TapTapComplianceOptions(true, false);

        sdkOptions.setDisableReflectionOAID(true);
        sdkOptions.setScreenOrientation(0);

        TapTapSdk.init(TapTapKit.context, sdkOptions, complianceOptions);
        TapTapCompliance.registerComplianceCallback(new TapTapComplianceCallback() {
            @Override
            public void onComplianceResult(int code, Map map) {
                if (code == 500) {
                    JsbBridge.sendToScript("TapTapLoginSuccess", "");
                } else if (code == 1001) {
                    // Code 1001 logs the account out and sends the script no event.
                    TapTapLogin.logout();
                }
            }
        });

    }

    /**
     * Submits one score. typeName selects the leaderboard id and num is read as a long. A typeName
     * outside the listed set leaves the list empty and still submits it. A missing num throws
     * JSONException, which is only logged.
     */
    public static void submitRankDataToTapTap(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String typeName = jsonObject.getString("typeName");
            Log.e(TAG, "submitRankDataToTapTap: " + jsonStr);

            List<SubmitScoresRequest.ScoreItem> scores = Arrays.asList();

            // Map the score type to its leaderboard
            if(typeName.equals("zhuangyuan")){
                scores = Arrays.asList(
                        new SubmitScoresRequest.ScoreItem("wwbmjyalg13dvc77yw", jsonObject.getLong("num"))
                );
            }else if(typeName.equals("bangyang")){
                scores = Arrays.asList(
                        new SubmitScoresRequest.ScoreItem("e18bkmrkz9lnjpp73t", jsonObject.getLong("num"))
                    );
            }else if(typeName.equals("tanhuan")){
                scores = Arrays.asList(
                        new SubmitScoresRequest.ScoreItem("rgebmn4lxs51tgugbo", jsonObject.getLong("num"))
                );
            }else if(typeName.equals("huiyuang")){
                scores = Arrays.asList(
                        new SubmitScoresRequest.ScoreItem("9j1lrrnq69eiqhy6dz", jsonObject.getLong("num"))
                );
            }else if(typeName.equals("jieyuan")){
                scores = Arrays.asList(
                        new SubmitScoresRequest.ScoreItem("7rqhu781z2qkozn0qo", jsonObject.getLong("num"))
                );
            }

            else if(typeName.equals("anshou")){
                scores = Arrays.asList(
                        new SubmitScoresRequest.ScoreItem("ftojk8ot5d6wt278ue", jsonObject.getLong("num"))
                );
            }else if(typeName.equals("createTime")){
                scores = Arrays.asList(
                        new SubmitScoresRequest.ScoreItem("cqeta7adwfrunk9dx7", jsonObject.getLong("num"))
                );
            }else if(typeName.equals("money")){
                scores = Arrays.asList(
                        new SubmitScoresRequest.ScoreItem("nzmi2eutb902rz6q3r", jsonObject.getLong("num"))
                );
            }else if(typeName.equals("shengwang")){
                scores = Arrays.asList(
                        new SubmitScoresRequest.ScoreItem("e7ilze71lapyzjednw", jsonObject.getLong("num"))
                );
            }
            else if(typeName.equals("No1officerNum")){
                scores = Arrays.asList(
                        new SubmitScoresRequest.ScoreItem("gq5bv3lkb60zndften", jsonObject.getLong("num"))
                );
            }else if(typeName.equals("No1WenofficerNum")){
                scores = Arrays.asList(
                        new SubmitScoresRequest.ScoreItem("842t1jpfga2ccfk9k2", jsonObject.getLong("num"))
                );
            }else if(typeName.equals("No1WuofficerNum")){
                scores = Arrays.asList(
                        new SubmitScoresRequest.ScoreItem("9zq2glzs95vn45a27l", jsonObject.getLong("num"))
                );
            }

            // The result is only logged, and the script is never told whether the submission
            // succeeded.
            TapTapLeaderboard.submitScores(scores, new TapTapLeaderboardResponseCallback<SubmitScoresResponse>() {
                @Override
                public void onSuccess(SubmitScoresResponse response) {
                    Log.d("Leaderboard", "\u63d0\u4ea4\u6210\u529f: " + response);
                }

                @Override
                public void onFailure(int code, String msg) {
                    Log.e("Leaderboard", "\u63d0\u4ea4\u5931\u8d25: code=" + code + ", message=" + msg);
                }
            });

        } catch (Exception e) {
            Log.e(TAG, "submitRankDataToTapTap", e);
        }
    }

    // Hex-encoded SHA digest of the UTF-8 bytes of the input
    public static String shaEncode(String inStr) throws UnsupportedEncodingException {
        MessageDigest sha = null;
        try {
            sha = MessageDigest.getInstance("SHA");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }

        byte[] byteArray = inStr.getBytes("UTF-8");
        byte[] shaBytes = sha.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < shaBytes.length; i++) {
            // Masking turns the signed byte into 0..255; for example, byte -1 becomes 255, written
            // "ff".
            int val = shaBytes[i] & 0xff;
            if (val < 16) {
                // Pad to two hex digits
                hexValue.append("0");
            }
            // Padding keeps every byte at two characters: 10 becomes "0" plus "a", giving "0a", so
            // the digest length stays fixed.
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }

    /**
     * Thin wrapper kept so that ad callbacks send their events through one method.
     */
    public static void sendToJS(String eventName, String data) {
        JsbBridge.sendToScript(eventName,data);
    }

    public static void logTapTapEventsByJava(String eventName) {
        TapTapEvent.logEvent(eventName, new JSONObject());

    }

    /**
     * Decodes archive.dat and sends the text to the script as "getTaptapCloudSave". A missing file
     * is only logged, so no event is sent in that case.
     */
    private static void readLocalArchive(Context context) {
        File file = new File(context.getFilesDir(), ARCHIVE_FILE_NAME);
        if (!file.exists()) {
            Log.e("CloudSave", "\u672c\u5730\u5b58\u6863\u6587\u4ef6\u4e0d\u5b58\u5728");
            return;
        }

        try {
            String data = null;

            // Gzip is tried first because CREATE and UPDATE upload gzipped files. A file without a
            // gzip header, or one that fails while decompressing, falls through to the raw read
            // below.
            try (FileInputStream fileStream = new FileInputStream(file);
                 GZIPInputStream gzis = new GZIPInputStream(fileStream);
                 ByteArrayOutputStream baos = new ByteArrayOutputStream()) {

                // Reads in 4096-byte chunks until read returns -1, so archives larger than the
                // buffer are fully collected before UTF-8 decoding.
                byte[] buffer = new byte[4096];
                int len;
                while ((len = gzis.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                data = baos.toString("UTF-8");
                Log.e("CloudSave", "\u8bfb\u53d6\u5230 GZIP \u5b58\u6863");

            } catch (Exception e) {
                // Not gzip-compressed: read the file as plain text
                Log.e("CloudSave", "\u4e0d\u662fGZIP\uff0c\u5c1d\u8bd5\u666e\u901a\u8bfb\u53d6");
                // The array size comes from the file length, which is cast to int.
                byte[] bytes = new byte[(int) file.length()];
                try (FileInputStream fis = new FileInputStream(file)) {
                    fis.read(bytes);
                }
                data = new String(bytes, StandardCharsets.UTF_8);
            }
            Log.e("CloudSave", "\u5b58\u6863\u957f\u5ea6 = " + data.length());

            JsbBridge.sendToScript("getTaptapCloudSave",data);

        } catch (Exception e) {
            Log.e("CloudSave", "\u8bfb\u53d6\u672c\u5730\u5b58\u6863\u5931\u8d25", e);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKWrapper.shared().init(this);

        mTTAdNative = AdSdk.getAdManager().createAdNative(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // SDKWrapper is torn down only when this activity is the root of its task; other instances
        // return before that step.
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.shared().onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.shared().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.shared().onResume();
    }

    @Override
    protected void onStart() {
        SDKWrapper.shared().onStart();
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.shared().onStop();
    }

    @Override
    public void onBackPressed() {
        SDKWrapper.shared().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.shared().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.shared().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.shared().onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.shared().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.shared().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.shared().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onLowMemory() {
        SDKWrapper.shared().onLowMemory();
        super.onLowMemory();
    }

}
