/*
 * Runs the whole program once under Robolectric as a scripted walk-through. It builds AppActivity,
 * taps the consent dialog's positive button, then calls each Msg entry point in the order the game
 * would. After each call the main looper runs for five simulated seconds, so the SDK's posted
 * answers and ad timers play out. Calls that start an activity (splash, reward video) are followed
 * by building that activity from the recorded intent, and everything logged is echoed to standard
 * output.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.cocos.game.sdk.Msg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start, not a test: Android starts AppActivity, the player agrees, and the game's script
 * makes its calls. The log, with every script the game hears (tag CocosJsBridge), goes to
 * standard output. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        // This must come before the launch so the launch's own log lines are printed too.
        ShadowLog.stream = System.out;
        System.out.println("== Android starts AppActivity; the player taps 同意");
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Robolectric starts each test with empty preferences, so this is a first launch and the
        // latest dialog is the consent prompt.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runLooper();

        System.out.println("== Msg.initCSJ");
        // Consent was already given here, so the SDK starts straight away rather than waiting.
        Msg.initCSJ("5001");
        runLooper();
        System.out.println("== Msg.showSplash");
        Msg.showSplash("splash-1");
        // The splash is started for a result, so it is read with getNextStartedActivityForResult;
        // the reward video below uses the plain started-activity queue.
        startActivity(shadowOf(game).getNextStartedActivityForResult().intent);
        System.out.println("== Msg.showBannerView");
        Msg.showBannerView("banner-1");
        runLooper();
        System.out.println("== Msg.hideBannerView");
        Msg.hideBannerView();
        runLooper();
        System.out.println("== Msg.showInteractionExpress");
        Msg.showInteractionExpress("full-1");
        runLooper();
        System.out.println("== Msg.preloadRewardVideo");
        Msg.preloadRewardVideo("reward-1");
        runLooper();
        System.out.println("== Msg.showRewardVideo");
        Msg.showRewardVideo();
        startActivity(shadowOf(game).getNextStartedActivity());
    }

    /**
     * Android's part: starts the activity the intent names, then the main looper runs.
     */
    private static void startActivity(Intent intent) throws Exception {
        // Loads the class named in the intent's component, for example
        // com.cocos.game.sdk.SplashActivity; asSubclass throws ClassCastException if it is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        runLooper();
        // This prints true once the activity has ended itself, as a splash does when its time is
        // over.
        System.out.println("   " + type.getSimpleName() + " finishing: " + activity.isFinishing());
    }

    /**
     * Runs the main looper long enough for an ad to play out.
     */
    private static void runLooper() {
        // Five seconds is the same span the tests wait for an ad to end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }
}
