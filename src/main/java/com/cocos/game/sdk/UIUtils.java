/*
 * Reads the screen width from the context's display metrics, either raw in pixels or divided by
 * density into dp; for example, 1080 px at density 3.0 gives 360 dp.
 */
package com.cocos.game.sdk;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes from the display metrics.
 */
public class UIUtils {
    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Screen width in dp.
     */
    public static float getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels / dm.density;
    }
}
