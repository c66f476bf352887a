// Stand-in for TapTap sign-in (not rebuilt): no account until loginWithScopes signs in one new
// local account; logout clears it. Only a test's own call sets nextLogin to "cancel" or "fail".
package com.taptap.sdk.login;

import android.app.Activity;
import android.util.Log;

import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;

import java.util.UUID;

public class TapTapLogin {
    private static final String TAG = "TapTapLogin";
    public static String nextLogin;
    private static TapTapAccount current;

    public static TapTapAccount getCurrentTapAccount() {
        return current;
    }

    public static void loginWithScopes(Activity activity, String[] scopes, TapTapCallback<TapTapAccount> callback) {
        String outcome = nextLogin;
        nextLogin = null;
        if ("cancel".equals(outcome)) {
            Log.i(TAG, "login cancelled");
            callback.onCancel();
        } else if ("fail".equals(outcome)) {
            Log.i(TAG, "login failed");
            callback.onFail(new TapTapException("login failed"));
        } else {
            current = new TapTapAccount(UUID.randomUUID().toString());
            Log.i(TAG, "signed in " + current.getUnionId());
            callback.onSuccess(current);
        }
    }

    public static void logout() {
        current = null;
        Log.i(TAG, "logout");
    }
}
