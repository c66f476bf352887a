// Stand-in for the Cocos engine's GlobalObject: holds the running CocosActivity.
package com.cocos.lib;

import android.app.Activity;
import android.content.Context;

public class GlobalObject {
    static Activity activity;

    public static Activity getActivity() {
        return activity;
    }

    public static Context getContext() {
        return activity;
    }
}
