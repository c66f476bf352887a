// Stand-in for the TapTap SDK's kit: context holds the application context from the start, before
// the Application's onCreate runs (the SDK's own start-up provider is not rebuilt).
package com.taptap.sdk.kit.internal;

import android.content.Context;

public class TapTapKit {
    public static Context context = currentApplication();

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
