/*
 * Checks that Msg.initCSJ before consent only records the wait: waitPrivacy is set, there is no ad
 * service and no script. Consent then starts the SDK, and the game hears onCSJInitEnded. A banner
 * asked for while the SDK is still starting is noted in BannerLayer.createStatus and added once
 * start-up succeeds.
 */
package com.cocos.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.cocos.game.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * Job 2: the ad SDK starts only after consent.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {
    @Test
    public void initWaitsForConsentThenStartsTheSdk() {
        Game.launch();
        Msg.initCSJ("5001");
        Game.idle();
        assertTrue(Msg.waitPrivacy);
        assertNull(Msg.mTTAdNative);
        assertEquals(Collections.emptyList(), Game.scripts());

        // click idles, so the posted start-up answer has already arrived when the asserts below
        // run.
        Game.click(AlertDialog.BUTTON_POSITIVE);

        assertNotNull(Msg.mTTAdNative);
        assertEquals(Arrays.asList("window.onCSJInitEnded()"), Game.scripts());
    }

    @Test
    public void bannerAskedWhileStartingIsLoadedOnceStarted() {
        Game.launch();
        Game.click(AlertDialog.BUTTON_POSITIVE);
        Msg.initCSJ("5001");
        Msg.showBannerView("banner-1");
        // This is checked before idle, while the SDK's start-up answer is still pending.
        assertEquals(1, BannerLayer.createStatus);

        Game.idle();

        assertSame(BannerLayer.bannerView, AppActivity.instance.rootView.getChildAt(0));
    }
}
