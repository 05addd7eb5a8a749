/*
 * Test helper that drives the app the way Android, the player and the game script would. launch
 * resets every static in Msg, TTAdManagerHolder, BannerLayer, InteractionExpress and
 * RewardVideoActivity, then creates AppActivity. started also stores consent and starts the SDK.
 * idle and idleFor run the main looper, where the SDK's posted answers and ad timers run. scripts
 * reads back the CocosJsBridge log, and failing builds an ad service whose banner and reward loads
 * always fail.
 */
package com.cocos.game.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.cocos.game.AppActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: starts the program as Android does and plays the player's and the game's part.
 */
class Game {
    /**
     * The static state lives as long as the app's process; each test starts from a new one.
     */
    static void reset() {
        // Any static added to those classes needs a line here, or its value carries over into the
        // next test.
        Msg.waitPrivacy = false;
        Msg.privacyIsFinished = false;
        Msg.mTTAdNative = null;
        TTAdManagerHolder.isInit = false;
        BannerLayer.isInit = false;
        BannerLayer.bannerView = null;
        BannerLayer.mTTAd = null;
        BannerLayer.status = 1;
        BannerLayer.createStatus = 0;
        BannerLayer.reloadNum = 0;
        BannerLayer.timer = null;
        InteractionExpress.showing = false;
        RewardVideoActivity.mTTAdNative = null;
        RewardVideoActivity.R_mttRewardVideoAd = null;
        RewardVideoActivity.IS_CACHE_ENDED = false;
        RewardVideoActivity.reloadNum = 0;
    }

    static AppActivity launch() {
        reset();
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void click(int button) {
        // Clicks a button of the latest dialog, for example AlertDialog.BUTTON_POSITIVE, then
        // idles so whatever the click posted has run before the caller's asserts.
        dialog().getButton(button).performClick();
        idle();
    }

    /**
     * Launches with consent given and the ad SDK started.
     */
    static AppActivity started() {
        // Consent is stored before launch, so no dialog appears and the privacy success callback
        // runs inside onCreate (PrivacyTest checks this). Mode 0 is Context.MODE_PRIVATE.
        RuntimeEnvironment.getApplication().getSharedPreferences("base", 0).edit()
                .putBoolean("isFirstStart", false).commit();
        AppActivity activity = launch();
        // The SDK's answer is posted, so idle is needed before the SDK has started; the log then
        // holds window.onCSJInitEnded().
        Msg.initCSJ("5001");
        idle();
        return activity;
    }

    static void idle() {
        // idle runs only tasks that are due now; idleFor moves the clock forward, so delayed tasks
        // such as ad timers run as well.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The scripts the game heard, in order.
     */
    static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CocosJsBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    /**
     * An ad service that answers every banner and reward load with the error code given.
     */
    static TTAdNative failing(final int code) {
        // Only banner and reward loads are overridden. The error comes synchronously, not posted,
        // and other load types keep the plain behaviour.
        return new TTAdNative(RuntimeEnvironment.getApplication()) {
            @Override
            public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
                listener.onError(code, "test");
            }

            @Override
            public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
                listener.onError(code, "test");
            }
        };
    }
}
