/*
 * Checks the reward video. preloadRewardVideo stores the code id in AdCode and reports the load.
 * showRewardVideo starts RewardVideoActivity, which plays the cached ad, reports reward and close,
 * and loads the next ad, or finishes at once when nothing is cached. The last test drives
 * loadRewardVideo with failing services: 40021 gets no retry, other codes count up, and a
 * successful load resets the count.
 */
package com.cocos.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.cocos.game.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Job 6: the reward video.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {
    private static RewardVideoActivity show(AppActivity game) {
        Msg.showRewardVideo();
        // showRewardVideo uses a plain startActivity, and show builds the activity from that
        // intent as Android would.
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(RewardVideoActivity.class, started).setup().get();
    }

    @Test
    public void cachedAdIsShownRewardedClosedAndTheNextIsLoaded() {
        AppActivity game = Game.started();
        Msg.preloadRewardVideo("reward-1");
        Game.idle();
        assertEquals("reward-1", AdCode.rewardl_code);
        // These strings must match the game script's handler names letter for letter.
        assertEquals(Arrays.asList("window.onCSJInitEnded()", "window.onRewardVideoLoadended()"), Game.scripts());

        RewardVideoActivity activity = show(game);
        Game.idle();
        assertFalse(activity.isFinishing());

        // Five simulated seconds let the ad play out. The activity then finishes and a new load
        // starts, which produces the second onRewardVideoLoadended.
        Game.idleFor(5000);

        assertTrue(activity.isFinishing());
        assertEquals(Arrays.asList("window.onCSJInitEnded()", "window.onRewardVideoLoadended()",
                "window.onRewardVideoComplate(true)", "window.onVideoClose()",
                "window.onRewardVideoLoadended()"), Game.scripts());
        // This is true again because the reload after the close has been cached.
        assertTrue(RewardVideoActivity.IS_CACHE_ENDED);
    }

    @Test
    public void showWithNothingCachedFinishesAtOnce() {
        RewardVideoActivity activity = show(Game.started());
        Game.idleFor(5000);
        assertTrue(activity.isFinishing());
        assertEquals(Arrays.asList("window.onCSJInitEnded()"), Game.scripts());
    }

    @Test
    public void loadErrorsRetryButNeverAfter40021AndALoadedAdRestartsTheCount() {
        AppActivity game = Game.started();
        // The failure is synchronous, so reloadNum can be read right after the call.
        RewardVideoActivity.mTTAdNative = Game.failing(40021);
        RewardVideoActivity.loadRewardVideo("reward-1");
        assertEquals(0, RewardVideoActivity.reloadNum);

        RewardVideoActivity.mTTAdNative = Game.failing(40001);
        RewardVideoActivity.loadRewardVideo("reward-1");
        assertEquals(1, RewardVideoActivity.reloadNum);
        RewardVideoActivity.timer.cancel();

        // reloadNum is set to 3 and then a working service loads. The next failure counts 1 rather
        // than staying at the limit, which shows that a successful load resets the count.
        RewardVideoActivity.reloadNum = 3;
        // A plain TTAdNative succeeds for a non-empty code id once the looper idles.
        RewardVideoActivity.mTTAdNative = new TTAdNative(game);
        RewardVideoActivity.loadRewardVideo("reward-1");
        Game.idle();
        RewardVideoActivity.mTTAdNative = Game.failing(40001);
        RewardVideoActivity.loadRewardVideo("reward-1");
        assertEquals(1, RewardVideoActivity.reloadNum);
        RewardVideoActivity.timer.cancel();
    }
}
