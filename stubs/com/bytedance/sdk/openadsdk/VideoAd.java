// Part of the stand-in for the ad SDK: the ad service is not part of this project.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in: plays a video ad as a solid box over the whole activity for a few seconds, calling
 * onShow when it starts and onEnd when it is over and gone.
 */
abstract class VideoAd {
    static final long LENGTH_MS = 3000;

    void play(Activity activity, int colour) {
        final View view = new View(activity);
        view.setBackgroundColor(colour);
        // The box is drawn over the caller's activity, where the SDK plays its video ads in an
        // activity of its own.
        activity.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                onShow();
            }
        });
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) view.getParent()).removeView(view);
                onEnd();
            }
        }, LENGTH_MS);
    }

    abstract void onShow();

    abstract void onEnd();
}
