/*
 * Sets up the game's one activity: an empty FrameLayout becomes its content view, the static
 * instance is published, and the consent prompt runs, with its success callback telling Msg that
 * privacy is done.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.cocos.game.sdk.Msg;
import com.cocos.game.sdk.Privacy;
import com.cocos.game.sdk.PrivacyResult;

/**
 * The launcher activity. Its content view is the game's root view, where the banner goes, and
 * nothing of the ad SDK starts before the privacy consent.
 */
public class AppActivity extends Activity {
    public static AppActivity instance;
    public FrameLayout rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set before Privacy.show because, once consent is stored, success runs during
        // this onCreate (PrivacyTest checks it with no idle), and later code reaches the activity
        // and rootView only through this field.
        instance = this;
        rootView = new FrameLayout(this);
        setContentView(rootView);
        Privacy.show(new PrivacyResult() {
            @Override
            public void success() {
                Msg.privacyFinished();
            }
        });
    }
}
