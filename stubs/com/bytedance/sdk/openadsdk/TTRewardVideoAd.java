// Stand-in for the ad SDK's TTRewardVideoAd: the ad service is not part of this project.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

/**
 * Stand-in: shown, it plays show, video complete, the reward check (verified) and close, in that
 * order.
 */
public class TTRewardVideoAd extends VideoAd {
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        play(activity, Color.rgb(20, 150, 70));
    }

    @Override
    void onShow() {
        listener.onAdShow();
    }

    @Override
    void onEnd() {
        listener.onVideoComplete();
        // The amount and name are fixed here, where the SDK passes the reward set up for the ad
        // slot.
        listener.onRewardVerify(true, 0, "", 0, "");
        listener.onAdClose();
    }
}
