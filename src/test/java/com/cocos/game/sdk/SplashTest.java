/*
 * Checks the splash ad. With the SDK started, Msg.showSplash starts SplashActivity for a result
 * with request code 100. The ad's view lands in the activity's container, and the activity
 * finishes after five simulated seconds, or after one idle when an empty code id makes the load
 * fail. Before the SDK starts, showSplash starts nothing.
 */
package com.cocos.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.cocos.game.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 3: the splash ad.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private static SplashActivity open(String codeId) {
        AppActivity game = Game.started();
        Msg.showSplash(codeId);
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        assertEquals(SplashActivity.class.getName(), started.intent.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, started.intent).setup().get();
        // One idle delivers the posted load answer, so the ad view, or the finish after an error,
        // is in place before open returns.
        Game.idle();
        return splash;
    }

    @Test
    public void splashShowsTheAdThenFinishesWhenItsTimeIsOver() {
        SplashActivity splash = open("splash-1");
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The content's first child is the FrameLayout that SplashActivity made, and its one child
        // is the ad's view.
        assertEquals(1, ((ViewGroup) content.getChildAt(0)).getChildCount());
        assertFalse(splash.isFinishing());

        Game.idleFor(5000);

        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashFinishesAtOnceWhenTheLoadFails() {
        assertTrue(open("").isFinishing());
    }

    @Test
    public void splashDoesNothingBeforeTheSdkStarts() {
        AppActivity game = Game.launch();
        Msg.showSplash("splash-1");
        // No consent is stored, so the dialog is still up and the SDK has not started.
        assertNull(shadowOf(game).getNextStartedActivityForResult());
    }
}
