/*
 * Checks the consent prompt that Privacy shows from AppActivity. On a first launch the dialog is
 * up and agreeing stores isFirstStart=false in the base preferences before Msg.privacyIsFinished
 * turns true. A stored consent skips the dialog and finishes privacy during launch. Back keeps the
 * dialog up, and refusing kills the process; neither stores anything.
 */
package com.cocos.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/**
 * Job 1: privacy consent at launch.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
    /**
     * Mode 0 is Context.MODE_PRIVATE; base is the file that holds the consent flag.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("base", 0);
    }

    @Test
    public void firstLaunchAsksAndAgreeStoresConsentAndGoesOn() {
        Game.launch();
        AlertDialog dialog = Game.dialog();
        assertTrue(dialog.isShowing());
        assertEquals("隐私协议", shadowOf(dialog).getTitle().toString());
        assertEquals("拒绝", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertFalse(Msg.privacyIsFinished);

        Game.click(AlertDialog.BUTTON_POSITIVE);

        // The default is true, so this check fails if the key was never written.
        assertFalse(prefs().getBoolean("isFirstStart", true));
        assertTrue(Msg.privacyIsFinished);
    }

    @Test
    public void launchAfterConsentShowsNoDialogAndGoesOnAtOnce() {
        prefs().edit().putBoolean("isFirstStart", false).commit();
        Game.launch();
        assertNull(Game.dialog());
        assertTrue(Msg.privacyIsFinished);
    }

    @Test
    public void refuseEndsTheProcessAndBackLeavesTheDialogUp() {
        Game.launch();
        // The dialog must still be showing after its own back handling, so back cannot dismiss it.
        Game.dialog().onBackPressed();
        Game.idle();
        assertTrue(Game.dialog().isShowing());
        assertFalse(Msg.privacyIsFinished);
        assertFalse(prefs().contains("isFirstStart"));

        // Nothing was stored, so a second launch in the same test shows a fresh dialog.
        Game.launch();
        Game.click(AlertDialog.BUTTON_NEGATIVE);
        // ShadowProcess only records the kill, so the test goes on to check that nothing changed.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertFalse(Msg.privacyIsFinished);
        assertFalse(prefs().contains("isFirstStart"));
    }
}
