/*
 * Preloads a rewarded video ad and shows it inside a short-lived activity, reporting load, reward
 * and close events to the game script. preload creates the ad native object if needed and calls
 * loadRewardVideo, which clears IS_CACHE_ENDED and starts load. The load callback keeps the ad,
 * and the cached callback sets IS_CACHE_ENDED. Starting the activity then shows the kept ad if
 * caching finished. Closing the ad finishes the activity and starts the next preload, so a fresh
 * ad is prepared after each viewing. The ad, the flags and the current activity are static fields
 * shared by these steps.
 */
package com.cocos.game.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cocos.game.AppActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.geargame.kj.R;

import java.util.Timer;
import java.util.TimerTask;

public class RewardVideoActivity extends Activity {

    private static final String TAG = "RewardVideoActivity";

    /**
     * Set in onCreate so the ad callbacks can finish the activity that is showing the ad.
     */
    static RewardVideoActivity instance;

    static TTRewardVideoAd R_mttRewardVideoAd;
    static TTAdNative mTTAdNative;
    static Timer timer;
    /**
     * Number of failed loads since the last successful one.
     */
    static int reloadNum;

    /**
     * True from the moment the ad is shown until it closes.
     */
    public static boolean showing = false;
    public static long closeTime = 0;


    static void load(AdSlot adSlot) {
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "RewardVideoActivity onError: " + code + ", " + message);

                // Error code 40021 is not retried.
                if (code == 40021) {
                    return;
                }

                // At most three retries in a row, delayed 60 s, 90 s and 120 s as reloadNum climbs.
                if (++reloadNum > 3) {
                    return;
                }
                // Each retry uses its own Timer, which its task cancels once load has been called
                // again.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        load(adSlot);
                        timer.cancel();
                    }
                }, 30000 * (reloadNum + 1));
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.d(TAG, "onRewardVideoCached");
                // onCreate checks this flag, while R_mttRewardVideoAd is set in
                // onRewardVideoAdLoad, so both callbacks must have run before the ad can be shown.
                IS_CACHE_ENDED = true;
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosJavascriptJavaBridge.evalString("window.onRewardVideoLoadended()");
                    }
                });
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.d(TAG, "onRewardVideoAdLoad...");
                // A loaded ad ends the run of errors, so later errors are retried again.
                reloadNum = 0;
                R_mttRewardVideoAd = ad;

                R_mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {

                        Log.d(TAG, "onAdShow");

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        // showing is cleared and closeTime recorded before the script is told;
                        // preload then fetches the next ad with the same code.
                        showing = false;
                        closeTime = System.currentTimeMillis();
                        RewardVideoActivity.instance.finish();
                        Log.d(TAG, "onAdClose");
                        CocosHelper.runOnGameThread(new Runnable() {
                            @Override
                            public void run() {
                                CocosJavascriptJavaBridge.evalString("window.onVideoClose()");
                            }
                        });

                        preload();
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        // On a playback error the activity is finished and no script callback is
                        // made.
                        RewardVideoActivity.instance.finish();
                        Log.d(TAG, "onVideoError");
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励梳理，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // window.onRewardVideoComplate receives the rewardVerify flag as true or
                        // false; the amount and name only go to the log.
                        CocosHelper.runOnGameThread(new Runnable() {
                            @Override
                            public void run() {
                                CocosJavascriptJavaBridge.evalString("window.onRewardVideoComplate(" + (rewardVerify ? "true" : "false") + ")");
                            }
                        });
                        Log.d(TAG, "onRewardVerify verify:" + rewardVerify + " amount" + rewardAmount + " name:" + rewardName);
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "onSkippedVideo");
                    }
                });
            }
        });
    }

    static void loadRewardVideo(String codeId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        // Cleared before each load so onCreate waits for the cache callback of the new ad.
        IS_CACHE_ENDED = false;
        load(adSlot);
    }

    public static void preload() {
        Log.d(TAG, "preload: start");
        // Created once from the application context and reused for later loads.
        if (mTTAdNative == null) {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(AppActivity.instance.getApplicationContext());
        }
        loadRewardVideo(AdCode.rewardl_code);
    }

    public static boolean IS_CACHE_ENDED = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a);
        instance = this;

        // Without a cached ad the activity finishes at once and nothing is reported to the script.
        if (IS_CACHE_ENDED) {
            showing = true;
            closeTime = System.currentTimeMillis();
            R_mttRewardVideoAd.showRewardVideoAd(this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            // The ad and flag are cleared after showing, so each loaded ad plays once; the preload
            // in onAdClose supplies the next one.
            R_mttRewardVideoAd = null;
            IS_CACHE_ENDED = false;
            // Permissions are requested after the ad has started.
            TTTools.TTrequestPermissionIfNecessary();

        } else {
            finish();
        }
    }
}
