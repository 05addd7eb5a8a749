/*
 * Checks the bottom banner through Msg's entry points and BannerLayer's static state. It covers
 * the banner's place as the root view's first child with bottom gravity, hide and show toggling
 * the same view, a hide before the ad arrives stopping it from being added, and the retry rule for
 * load errors. Each test starts from Game.started(), which resets those statics first.
 */
package com.cocos.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.cocos.game.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 4: the bottom banner.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    @Test
    public void bannerIsAddedAtTheBottomHiddenAndShownAgain() {
        AppActivity game = Game.started();
        Msg.showBannerView("banner-1");
        Game.idle();
        // rootView starts empty, so child 0 can only be the banner.
        View banner = game.rootView.getChildAt(0);
        assertSame(BannerLayer.bannerView, banner);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, banner.getVisibility());

        Msg.hideBannerView();
        assertEquals(View.GONE, banner.getVisibility());

        Msg.showBannerView("banner-1");
        Game.idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A second show reuses the existing view instead of adding another one.
        assertEquals(1, game.rootView.getChildCount());
    }

    @Test
    public void hideBeforeTheAdCameKeepsItFromShowing() {
        AppActivity game = Game.started();
        Msg.showBannerView("banner-1");
        // The hide comes before idle, that is, before the posted load answer, so no banner is ever
        // created or added.
        Msg.hideBannerView();
        Game.idle();
        assertNull(BannerLayer.bannerView);
        assertEquals(0, game.rootView.getChildCount());
    }

    @Test
    public void loadErrorsRetryAtMostThreeTimesAndNeverAfter40021() {
        AppActivity game = Game.started();
        // Game.failing answers synchronously, so the counters can be read right after the call;
        // code 40021 leaves reloadNum at 0 and schedules no timer.
        BannerLayer.initLoad(Game.failing(40021), "banner-1", game.rootView);
        assertEquals(0, BannerLayer.reloadNum);
        assertNull(BannerLayer.timer);

        // The flags are set by hand between calls so each initLoad starts like a first load.
        // Another code counts one retry and schedules a timer, which is cancelled so it cannot
        // fire later.
        BannerLayer.isInit = false;
        BannerLayer.initLoad(Game.failing(40001), "banner-1", game.rootView);
        assertEquals(1, BannerLayer.reloadNum);
        BannerLayer.timer.cancel();

        BannerLayer.isInit = false;
        BannerLayer.timer = null;
        // With reloadNum already at 3, the limit is reached, so no timer is made.
        BannerLayer.reloadNum = 3;
        BannerLayer.initLoad(Game.failing(40001), "banner-1", game.rootView);
        assertNull(BannerLayer.timer);
    }
}
