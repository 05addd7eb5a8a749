// Stand-in for the Cocos engine's script bridge: the engine is not part of this project.
package com.cocos.lib;

import android.util.Log;

/**
 * Stand-in: there is no script engine, so each script is logged under the tag "CocosJsBridge",
 * which is how a test or a user sees what the game heard.
 */
public class CocosJavascriptJavaBridge {
    private static final String TAG = "CocosJsBridge";

    public static void evalString(String script) {
        // The script is only logged, where the engine would run it.
        Log.d(TAG, script);
    }
}
