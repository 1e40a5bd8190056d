/*
 * Reads status-bar and navigation-bar heights in pixels from the platform's internal android dimen
 * resources. getStatusBarHeight reads its resource directly, while getNavigationBarHeight first
 * asks hasNavigationBar, which compares the display's real and usable sizes, and then picks the
 * portrait or landscape resource by orientation. A height that cannot be found comes back as 0.
 */
package com.rallavex.pawfit.common.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;

public class BarUtils {
    private final static String STATUS_BAR_HEIGHT_RES = "status_bar_height";

    private final static String NAVIGATION_BAR_HEIGHT_RES = "navigation_bar_height";

    private final static String NAVIGATION_BAR_HEIGHT_LANDSCAPE_RES = "navigation_bar_height_landscape";

    private static final String FORCE_FSG_NAV_BAR = "force_fsg_nav_bar";


    /**
     * 尝试获取内部dimen
     */
    private static int getInternalDimen(Context context, String key) {
        try {
            Resources res = Resources.getSystem();
            // getIdentifier returns 0 for an unknown name, which falls through to the 0 result, as
            // does a NotFoundException.
            int resourceId = res.getIdentifier(key, "dimen", "android");
            if (resourceId > 0) {
                int windowDimen = context.getResources().getDimensionPixelSize(resourceId);
                int systemDimen = Resources.getSystem().getDimensionPixelSize(resourceId);
                // If the app's Resources give a larger pixel size than the system, the app value
                // is rescaled by the density ratio; e.g. 84 px at app density 3.5 with system
                // density 3.0 gives round(84*3.0/3.5) = 72.
                if (systemDimen >= windowDimen) {
                    return systemDimen;
                } else {
                    float densityWindow = context.getResources().getDisplayMetrics().density;
                    float densitySystem = Resources.getSystem().getDisplayMetrics().density;
                    return Math.round(windowDimen * densitySystem / densityWindow);
                }
            }
        } catch (Resources.NotFoundException ignore) {
        }
        return 0;
    }

    public static int getNavigationBarHeight(Context context) {
        // The cast requires an Activity; any other Context throws ClassCastException.
        if (hasNavigationBar((Activity) context)) {
            boolean isPortrait = context.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT;
            return getInternalDimen(context, isPortrait ? NAVIGATION_BAR_HEIGHT_RES
                    : NAVIGATION_BAR_HEIGHT_LANDSCAPE_RES);
        }
        return 0;
    }

    public static int getStatusBarHeight(Context context) {
        return getInternalDimen(context, STATUS_BAR_HEIGHT_RES);

    }

    @TargetApi(14)
    private static boolean hasNavigationBar(Activity activity) {
        // A non-zero force_fsg_nav_bar global setting is read as having no navigation bar, so the
        // size check is skipped.
        int forcedNav = Settings.Global.getInt(activity.getContentResolver(), FORCE_FSG_NAV_BAR, 0);
        if (forcedNav != 0) {
            return false;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();

        DisplayMetrics size = new DisplayMetrics();
        // Real metrics cover the whole display, and getMetrics below gives the app's usable area;
        // e.g. 1080x2400 against 1080x2274 leaves a 126 px gap and counts as a bar.
        display.getRealMetrics(size);

        int badgeHeight = size.heightPixels;
        int badgeWidth = size.widthPixels;
        // navigation bar always in bottom，or take place width.

        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        int usableHeight = metrics.heightPixels;
        int usableWidth = metrics.widthPixels;

        //首先，这个navigationBar也是activity界面绘制过程中的一部分
        //在DecorView中，所以，拿这个绘制界面的高度和实际的窗口高度作比较就好了

        return (badgeWidth - usableWidth) > 0 || (badgeHeight - usableHeight) > 0;
    }
}
