// Stand-in for the ad SDK's TTNativeExpressAd: the ad service is not part of this project.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in: an express (banner) ad whose rendered view is a plain blue box with the word "AD",
 * at the accepted width (50 dp high where the slot leaves the height open).
 */
public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot adSlot;
    private ExpressAdInteractionListener listener;
    private TextView view;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * A click opens a page; the stand-in's ads never download an app.
     */
    public int getInteractionType() {
        // This value is fixed, where the SDK returns each ad's own interaction type.
        return 2;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        // Nothing is ever downloaded, so there is nothing to report.
    }

    /**
     * Reports onRenderSuccess on the main thread for each call, always with the ad's one view.
     */
    public void render() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                float width = adSlot.acceptedWidth;
                float height = adSlot.acceptedHeight > 0 ? adSlot.acceptedHeight : 50;
                if (view == null) {
                    float density = context.getResources().getDisplayMetrics().density;
                    view = new TextView(context);
                    view.setText("AD");
                    view.setTextColor(Color.WHITE);
                    view.setGravity(Gravity.CENTER);
                    view.setBackgroundColor(Color.rgb(30, 90, 200));
                    view.setMinimumWidth(Math.round(width * density));
                    view.setMinimumHeight(Math.round(height * density));
                }
                // This never reports onRenderFail, onAdShow or onAdClicked, where the SDK reports
                // a failed render, the ad coming on screen and taps.
                listener.onRenderSuccess(view, width, height);
            }
        });
    }
}
