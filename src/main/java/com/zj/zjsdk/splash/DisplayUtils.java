/*
 * Reports the screen width and height in dp for the given activity's resources.
 */
package com.zj.zjsdk.splash;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size in dp (pixels divided by density).
 */
public final class DisplayUtils {

    public static float getScreenWidth(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Float division: 1080 px at density 3.0 gives 360.0 dp.
        return dm.widthPixels / dm.density;
    }

    public static float getScreenHeight(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return dm.heightPixels / dm.density;
    }
}
