// Stand-in for the ad SDK's TTSplashAd: the ad service is not part of this project.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in: the splash view is a plain purple screen with the word "跳过" (skip). Once it is on
 * screen it reports show, and its time is over a few seconds later; a tap skips it.
 */
public class TTSplashAd {
    static final long LENGTH_MS = 3000;

    private final TextView view;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        view = new TextView(context);
        view.setText("跳过");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.TOP | Gravity.END);
        view.setBackgroundColor(Color.rgb(110, 40, 160));
        // The whole view skips and onAdClicked is never called, where in the SDK only the skip
        // button skips and a tap on the ad itself reports a click.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdSkip();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow(view, 0);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdTimeOver();
                    }
                }, LENGTH_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
