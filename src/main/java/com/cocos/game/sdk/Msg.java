/*
 * Bridges calls from the game script to the ad classes and holds the ad native object they share.
 * initCSJ and privacyFinished can come in either order: initCSJ stores the app id and waits until
 * privacyFinished has been called before running TTAdManagerHolder.init. The init success callback
 * creates mTTAdNative, requests again a banner that was asked for too early, and calls
 * window.onCSJInitEnded() on the game thread. Each show method stores its code id in AdCode before
 * handing off.
 */
package com.cocos.game.sdk;

import android.content.Intent;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.cocos.game.AppActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

/**
 * Static entry points for the ad features. Banner, splash, interaction and reward calls do nothing
 * until TTAdManagerHolder is initialized.
 */
public class Msg {
    private static final String TAG = "sdk_Msg";

    public static void initCSJ(String appid) {
        AdCode.appid = appid;
        // Before privacy is finished, the id is kept and waitPrivacy is set, so privacyFinished
        // can call this method again with AdCode.appid.
        if (!privacyIsFinished) {
            waitPrivacy = true;
            Log.d(TAG, "initCSJ: wait privacy finished");
            return;
        }
        Log.d(TAG, "initCSJ: start");
        TTAdManagerHolder.init(AppActivity.instance, new TTAdManagerHolder.InitCallback() {
            @Override
            public void success() {
                Log.d(TAG, "initCSJ: success");
                mTTAdNative = TTAdManagerHolder.get().createAdNative(AppActivity.instance);
                //如果此时banner已调用初始化，则等待TT初始化完成后，再初始化
                if (BannerLayer.createStatus == 1) {
                    Msg.showBannerView(AdCode.banner_code);
                }

                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosJavascriptJavaBridge.evalString("window.onCSJInitEnded()");
                    }
                });
            }
        });
    }

    public static void showSplash(String codeId) {
        if (!TTAdManagerHolder.isInit) {
            return;
        }
        Log.d(TAG, "showSplash: " + codeId);
        AdCode.splash_code = codeId;

        Intent it = new Intent(AppActivity.instance, SplashActivity.class);
        // The splash activity is started with request code 100.
        AppActivity.instance.startActivityForResult(it, 100);
    }

    public static void preloadRewardVideo(String codeId) {
        if (!TTAdManagerHolder.isInit) {
            return;
        }
        Log.d(TAG, "preloadRewardVideo: " + codeId);
        // Loads and caches the ad; window.onRewardVideoLoadended() follows once it is cached.
        AdCode.rewardl_code = codeId;
        RewardVideoActivity.preload();
    }

    public static void showRewardVideo() {
        if (!TTAdManagerHolder.isInit) {
            return;
        }
        Log.d(TAG, "showRewardVideo");
        // RewardVideoActivity plays the ad only if preloadRewardVideo has finished caching it;
        // otherwise the activity closes itself at once.
        AppActivity.instance.startActivity(new Intent(AppActivity.instance, RewardVideoActivity.class));
    }

    public static void showInteractionExpress(String codeId) {
        if (!TTAdManagerHolder.isInit) {
            return;
        }
        Log.d(TAG, "showInteractionExpress: " + codeId);
        AdCode.interaction_code = codeId;
        InteractionExpress.showAd();
    }

    public static void showBannerView(String codeId) {
        if (!TTAdManagerHolder.isInit) {
            return;
        }
        Log.d(TAG, "showBannerView: start");
        // The first call stores the code and starts the load into AppActivity.rootView; later
        // calls only show, so a different code id after the first call has no effect.
        if (BannerLayer.isInit) {
            BannerLayer.show();
        } else {
            AdCode.banner_code = codeId;
            BannerLayer.initLoad(mTTAdNative, codeId, AppActivity.instance.rootView);
        }
    }

    public static void hideBannerView() {
        if (!TTAdManagerHolder.isInit) {
            return;
        }
        // Nothing is hidden before the banner has been initialized.
        if (BannerLayer.isInit) {
            BannerLayer.hide();
        }
    }

    public static void privacyFinished() {
        Msg.privacyIsFinished = true;
        if (Msg.waitPrivacy) {
            Msg.initCSJ(AdCode.appid);
        }
    }

    /**
     * Set when initCSJ had to wait for privacy.
     */
    public static boolean waitPrivacy = false;
    public static boolean privacyIsFinished = false;
    /**
     * Created in the initCSJ success callback; BannerLayer and InteractionExpress read it.
     */
    public static TTAdNative mTTAdNative;
}
