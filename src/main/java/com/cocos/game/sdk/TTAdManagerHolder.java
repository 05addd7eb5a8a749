/*
 * Wraps the ad SDK's start-up and access to its manager. init builds a config that holds only
 * AdCode.appid, raises isInit at once, and passes the SDK's success on to the caller. A failure is
 * only logged and clears the flag, so a later init can try again. get hands back the SDK's
 * manager, which callers use to create ad loaders.
 */
package com.cocos.game.sdk;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the ad SDK with AdCode.appid and hands out its ad manager.
 */
public class TTAdManagerHolder {
    private static final String TAG = "TTAdManagerHolder";
    /**
     * True from the moment init has started, so ad calls made while the SDK is still starting
     * are recorded (BannerLayer.createStatus) and replayed by the success callback. A failed
     * start sets it back to false.
     */
    public static boolean isInit = false;

    public interface InitCallback {
        void success();
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context, final InitCallback callback) {
        // This is set before TTAdSdk.init is called, so the flag is already true while the SDK's
        // answer is pending.
        isInit = true;
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(AdCode.appid)
                .build();
        TTAdSdk.init(context, config, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                Log.d(TAG, "init: success");
                callback.success();
            }

            @Override
            public void fail(int code, String msg) {
                Log.d(TAG, "init: fail code:" + code + " msg:" + msg);
                // InitCallback has no failure method, so the caller is not told: the cleared flag
                // is the only trace of the failure.
                isInit = false;
            }
        });
    }
}
