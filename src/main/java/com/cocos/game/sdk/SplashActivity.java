/*
 * Loads one splash ad into an empty FrameLayout and closes the activity on every way the ad can
 * end: a load error, a load timeout, a skip, or the end of the ad's time. The ad arrives only
 * through the load listener. That listener gives the ad an interaction listener, whose skip and
 * time-over handlers call finish, and then adds the ad's view to the container. Clicks and shows
 * are only logged, so the activity stays up while the ad plays.
 */
package com.cocos.game.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Shows one splash ad for AdCode.splash_code and finishes when it is skipped or over, or when it
 * fails to load in time, so the game is back.
 */
public class SplashActivity extends Activity {
    private static final String TAG = "SplashActivity";
    /**
     * How long the load may take, in milliseconds.
     */
    static final int LOAD_TIMEOUT = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is final so the load callback, which runs after onCreate returns, can add the ad's
        // view to it.
        final FrameLayout container = new FrameLayout(this);
        setContentView(container);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdCode.splash_code)
                .build();
        // A new TTAdNative is made from this activity on each launch, and the load is capped at
        // LOAD_TIMEOUT (3000 ms), after which onTimeout ends the activity. Msg.showSplash starts
        // nothing before the SDK has started (SplashTest), so the manager is ready by the time
        // this runs.
        TTAdManagerHolder.get().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "onError: " + code + " message:" + message);
                finish();
            }

            @Override
            public void onTimeout() {
                Log.d(TAG, "onTimeout");
                finish();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "onSplashAdLoad");
                // The listener is set before the view is added. Skip and time-over are the only
                // interaction events that end the activity.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked: type:" + type);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow: type:" + type);
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        finish();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        finish();
                    }
                });
                // The container is the content view, so this puts the ad on screen. Nothing else
                // ends the activity after a load, so it stays up until skip or time-over.
                container.addView(ad.getSplashView());
            }
        }, LOAD_TIMEOUT);
    }
}
