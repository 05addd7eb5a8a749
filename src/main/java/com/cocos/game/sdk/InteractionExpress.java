/*
 * Loads a full-screen video ad for the interaction slot, shows it as soon as it loads and tells
 * the game script when it closes. showAd asks for permissions through TTTools and then calls
 * preload. preload reads the ad native object that Msg creates on a successful init and the code
 * stored in AdCode.interaction_code. The load callback binds listeners, shows the ad over
 * AppActivity and drops its reference. Every call starts a new load, so nothing is cached between
 * calls.
 */
package com.cocos.game.sdk;

import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cocos.game.AppActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

import java.util.Timer;

public class InteractionExpress {
    static final String TAG = "TTInteractionExpress";
    static TTNativeExpressAd mTTAd;
    static String codeId;//广告id
    static Timer timer;
    static int expressViewWidth;
    static int expressViewHeight;
    /**
     * Set true when a load starts; in this class only a load error sets it back to false.
     */
    public static boolean showing = false;
    /**
     * Time of the last load start, in milliseconds from System.currentTimeMillis.
     */
    public static long closeTime = 0;


    public static boolean hasAd() {
        return mTTAd != null;
    }

    static TTAdNative mTTAdNative;

    public static void preload() {
        // Read fresh from Msg on every call, so before initCSJ has succeeded the call only logs
        // and returns.
        mTTAdNative = Msg.mTTAdNative;
        if (mTTAdNative == null) {
            Log.d(TAG, "preload:mTTAdNative not create ");
            return;
        }
        showing = true;
        closeTime = System.currentTimeMillis();
        codeId = AdCode.interaction_code;
        Log.d(TAG, "InteractionExpress preload: start code:" + codeId);
        // The slot carries only the code id and load type LOAD; the result is shown right away
        // instead of being cached.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "Callback --> onError: " + code + ", " + message);
                // The only path in this class that clears showing.
                showing = false;
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.e(TAG, "Callback --> onFullScreenVideoAdLoad");

                // The ad is kept in a field only long enough to bind its listeners and show it.
                mttFullVideoAd = ad;

                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "Callback --> FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "Callback --> FullVideoAd bar click");

                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "Callback --> FullVideoAd close");

                        // The script callback runs on the game thread through CocosHelper, like
                        // the other script calls in this package.
                        CocosHelper.runOnGameThread(new Runnable() {
                            @Override
                            public void run() {
                                CocosJavascriptJavaBridge.evalString("window.onInteractionExpressClose()");
                            }
                        });
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "Callback --> FullVideoAd complete");

                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "Callback --> FullVideoAd skipped");

                    }
                });
                mttFullVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d(TAG, "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d(TAG, "onInstalled==,fileName=" + fileName + ",appName=" + appName);
                    }
                });
                //显示广告
                mttFullVideoAd.showFullScreenVideoAd(AppActivity.instance, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                // Clearing the field after showing means each ad plays once, and the next showAd
                // must load a new one.
                mttFullVideoAd = null;
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.d(TAG, "FullVideoAd video cached");

            }
        });
    }

    public static void showAd() {
        // Permissions are requested before the load starts.
        TTTools.TTrequestPermissionIfNecessary();
        preload();
    }

    /**
     * Holds the loaded ad only while the load callback is running.
     */
    private static TTFullScreenVideoAd mttFullVideoAd;

}
