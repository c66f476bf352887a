// Stand-in for the Cocos engine's activity: a plain Activity that makes itself GlobalObject's
// activity. The engine (renderer, script runtime) is not rebuilt.
package com.cocos.lib;

import android.app.Activity;
import android.os.Bundle;

public class CocosActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalObject.activity = this;
    }
}
