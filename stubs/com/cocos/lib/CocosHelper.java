// Stand-in for the Cocos engine's CocosHelper: the engine is not part of this project.
package com.cocos.lib;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in: the game thread is the main thread here.
 */
public class CocosHelper {
    public static void runOnGameThread(Runnable runnable) {
        // This posts to the main looper, where the engine runs the task on its own game thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
