/*
 * Declares a single success callback that takes no arguments.
 */
package com.cocos.game.sdk;

public interface PrivacyResult {
    void success();
}
