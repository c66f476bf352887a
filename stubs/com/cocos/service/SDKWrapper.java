// Stand-in for the Cocos service SDKWrapper: logs each lifecycle call it is handed under the tag
// "SDKWrapper".
package com.cocos.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

public class SDKWrapper {
    private static final SDKWrapper INSTANCE = new SDKWrapper();

    public static SDKWrapper shared() {
        return INSTANCE;
    }

    private void log(String call) {
        Log.i("SDKWrapper", call);
    }

    /**
     * No service is called here, unlike the Cocos SDKWrapper, which passes each call on to its
     * registered services.
     */
    public void init(Context context) { log("init"); }
    public void onStart() { log("onStart"); }
    public void onRestart() { log("onRestart"); }
    public void onResume() { log("onResume"); }
    public void onPause() { log("onPause"); }
    public void onStop() { log("onStop"); }
    public void onDestroy() { log("onDestroy"); }
    public void onBackPressed() { log("onBackPressed"); }
    public void onLowMemory() { log("onLowMemory"); }
    public void onConfigurationChanged(Configuration newConfig) { log("onConfigurationChanged"); }
    public void onNewIntent(Intent intent) { log("onNewIntent"); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { log("onActivityResult " + requestCode); }
    public void onSaveInstanceState(Bundle outState) { log("onSaveInstanceState"); }
    public void onRestoreInstanceState(Bundle savedInstanceState) { log("onRestoreInstanceState"); }
}
