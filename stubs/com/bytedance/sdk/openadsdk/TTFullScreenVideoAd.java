// Stand-in for the ad SDK's TTFullScreenVideoAd: the ad service is not part of this project.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;

/**
 * Stand-in: shown, it plays show, video complete and close, in that order.
 */
public class TTFullScreenVideoAd extends VideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        // Nothing is ever downloaded, so there is nothing to report.
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        play(activity, Color.rgb(200, 120, 20));
    }

    @Override
    void onShow() {
        listener.onAdShow();
    }

    @Override
    void onEnd() {
        // The video always completes and nothing can be tapped, where the SDK's player lets the
        // user skip or press its bar.
        listener.onVideoComplete();
        listener.onAdClose();
    }
}
