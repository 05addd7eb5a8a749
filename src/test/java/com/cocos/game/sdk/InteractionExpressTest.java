/*
 * Checks the full-screen video. Showing it asks for READ_PHONE_STATE at once, the ad shows after
 * one idle with no new script, and after five simulated seconds the game hears
 * onInteractionExpressClose. An empty code id makes the load fail, which must clear
 * InteractionExpress.showing.
 */
package com.cocos.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.cocos.game.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * Job 5: the full-screen video.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractionExpressTest {
    @Test
    public void videoIsShownAtOnceAndItsCloseReachesTheGame() {
        AppActivity game = Game.started();
        Msg.showInteractionExpress("full-1");
        // This is checked before any idle, so the permission request must happen synchronously
        // inside showInteractionExpress.
        assertEquals(Collections.singletonList(Manifest.permission.READ_PHONE_STATE),
                Arrays.asList(shadowOf(game).getLastRequestedPermission().requestedPermissions));
        Game.idle();
        assertEquals(Collections.singletonList("window.onCSJInitEnded()"), Game.scripts());

        Game.idleFor(5000);

        assertEquals(Arrays.asList("window.onCSJInitEnded()", "window.onInteractionExpressClose()"), Game.scripts());
    }

    @Test
    public void loadErrorClearsShowing() {
        Game.started();
        // An empty code id is answered with onError, which is how this test produces a load error.
        Msg.showInteractionExpress("");
        assertTrue(InteractionExpress.showing);
        Game.idle();
        assertFalse(InteractionExpress.showing);
    }
}
