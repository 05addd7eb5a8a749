/*
 * Asks, through the ad manager, for the SDK's permissions on AppActivity.instance, so that
 * activity must already have been created.
 */
package com.cocos.game.sdk;

import com.cocos.game.AppActivity;

public class TTTools {
    /**
     * Has the ad SDK ask for the permissions it needs, from the game's activity.
     */
    public static void TTrequestPermissionIfNecessary() {
        TTAdManagerHolder.get().requestPermissionIfNecessary(AppActivity.instance);
    }
}
