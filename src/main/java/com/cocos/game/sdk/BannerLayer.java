/*
 * Loads one banner express ad through the SDK, renders it and keeps its view at the bottom of a
 * given container, shown or hidden on request. initLoad builds the slot once and calls load. The
 * success callback in load takes the first ad, binds listeners through bindAdListener and calls
 * show when status asks for it. show renders the ad the first time and later only makes the view
 * visible, while hide makes it gone. All state is static, so there is one banner per process, and
 * status records a show or hide request that arrives before the ad has loaded.
 */
package com.cocos.game.sdk;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cocos.game.AppActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BannerLayer {
    static final String TAG = "BannerLayer";
    /**
     * Set by initLoad once the first load has started, even if that load later fails; from then on
     * Msg routes banner calls to show or hide instead of initLoad.
     */
    public static Boolean isInit = false;
    public static TTAdNative mTTAdNative;
    public static View bannerView;
    public static int width;
    public static FrameLayout mBannerContainer;
    public static TTNativeExpressAd mTTAd = null;
    public static boolean mHasShowDownloadActive = false;
    /**
     * 1 means the banner should appear once loaded, and 2 means hide was asked for before any view
     * existed; starting at 1 makes the first loaded ad show by itself.
     */
    public static int status = 1;
    /**
     * Set to 1 when initLoad ran before the ad native object existed; Msg.initCSJ checks it after
     * init succeeds and requests the banner again.
     */
    public static int createStatus = 0;

    static Timer timer;
    /**
     * Counts failed loads for the retry limit in load.
     */
    static int reloadNum = 0;

    static void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d(TAG, "onAdClicked: type:" + type);
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d(TAG, "onAdShow: type:" + type);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d(TAG, "onRenderFail: code:" + code + " msg:" + msg);
            }

            @Override
            public void onRenderSuccess(final View bannerView, float width, float height) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // pScale is getScreenWidth divided by getScreenWidthDp, and dist is half the width
                // left beside the ad, scaled by pScale and used as the left margin so the banner
                // sits centered. For example, 1080 over 360 gives pScale 3, and a 320-wide ad
                // gives (360 - 320) / 2 * 3 = 60.
                float pScale = UIUtils.getScreenWidth(AppActivity.instance) / UIUtils.getScreenWidthDp(AppActivity.instance);
                float dist = (UIUtils.getScreenWidthDp(AppActivity.instance) - width) / 2 * pScale;
                Log.d(TAG, "onRenderSuccess: dist:" + dist + " scale:" + pScale + " dp width:" + UIUtils.getScreenWidthDp(AppActivity.instance));

                lp.gravity = Gravity.BOTTOM;
                lp.setMargins((int) dist, 0, 0, 0);
                bannerView.setLayoutParams(lp);
                BannerLayer.bannerView = bannerView;
                // mBannerContainer is stored by initLoad, so render must not be triggered before
                // initLoad has run.
                mBannerContainer.addView(bannerView);
                BannerLayer.bannerView.setVisibility(View.VISIBLE);
            }
        });

        // The download listener is attached only to ads whose interaction type is download; other
        // ads get just the express listener.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Log.d(TAG, "onIdle: ");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The flag is never cleared in this class, so the active-download line is logged
                // once per process.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    Log.d(TAG, "onDownloadActive: ");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d(TAG, "onDownloadPaused: ");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d(TAG, "onDownloadFailed: ");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.d(TAG, "onDownloadFinished: ");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.d(TAG, "onInstalled: ");
            }
        });
    }

    public static void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
    }

    public static void hide() {
        // With no view yet, the request is kept in status so the load callback does not show the
        // banner by itself.
        if (bannerView != null) {
            Log.d(TAG, "hide: banner");
            // The visibility change is posted to the UI thread, because Android views must be
            // changed there.
            AppActivity.instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bannerView.setVisibility(View.GONE);
                }
            });
        } else {
            Log.d(TAG, "hide: banner is not load");
            status = 2;
        }
    }


    public static void initLoad(TTAdNative mTTAdNative, String codeId, FrameLayout mBannerContainer) {
        if (isInit) {
            Log.d(TAG, "initLoad: banner is loaded");
            return;
        }
        BannerLayer.mBannerContainer = mBannerContainer;
        BannerLayer.mTTAdNative = mTTAdNative;
        // Without a native object only the container and a pending flag are kept and isInit stays
        // false, so a later call can still start the load.
        if (mTTAdNative == null) {
            createStatus = 1;
            Log.d(TAG, "adbanner wait create .....");
            return;
        }

        // The slot asks for up to three preloaded ads, with the width from getScreenWidthDp and a
        // height of 0; only the first returned ad is used.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(3)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(AppActivity.instance), 0)
                .build();
        load(adSlot);
        isInit = true;
    }

    static void load(AdSlot adSlot) {
        Log.d(TAG, "start load banner ..");
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "onError: " + code + " message:" + message);
                // Any earlier banner view is taken out of the container when a load fails.
                if (bannerView != null) {
                    mBannerContainer.removeView(bannerView);
                }
                // Error code 40021 ends the attempt without a retry.
                if (code == 40021) {
                    return;
                }

                // At most three retries, delayed 60, 90 and 120 seconds as reloadNum reaches 1, 2
                // and 3. Nothing in this class resets reloadNum, so the limit counts every failure
                // since start.
                if (++reloadNum > 3) {
                    return;
                }
                // Each retry makes a fresh Timer whose task cancels it after calling load, so load
                // then runs on that timer thread rather than the UI thread.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        load(adSlot);
                        timer.cancel();
                    }
                }, 30000 * (reloadNum + 1));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                // A null or empty list is ignored and not retried.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                Log.d(TAG, "onNativeExpressAdLoad, size :" + ads.size() + " status:" + status);
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                // The ad is shown only if no hide request came in while it was loading.
                if (status == 1) {
                    show();
                }
            }
        });
    }

    public static void show() {
        // With no ad yet, status is set to 1 so the load callback shows the banner when the ad
        // arrives.
        if (mTTAd == null) {
            Log.d(TAG, "show: banner is not load," + (bannerView == null ? "banner view not has" : "-") + (mTTAd == null ? " mTTAd not has" : "-"));
            status = 1;
        } else {
            Log.d(TAG, "show: banner:" + mTTAd);
            if (bannerView != null) {
                AppActivity.instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bannerView.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                // Rendering leads to onRenderSuccess, which adds the view to the container and
                // shows it, so it runs only until a view has been added.
                mTTAd.render();
            }
        }
    }
}
