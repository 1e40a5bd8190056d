/*
 * Maps a signal level and the current dark-mode flag to a drawable resource id for cellular (GSM)
 * and Wi-Fi indicators, plus GSM offline and Wi-Fi error variants. Each getter reads the dark flag
 * from the shared dark-utils object at call time, so a theme switch takes effect on the next call
 * with no cached state. The level getters pick the light or dark five-entry table and clamp the
 * level into its index range.
 */
package com.rallavex.pawfit.common.util;

import androidx.annotation.DrawableRes;
import androidx.compose.runtime.internal.StabilityInferred;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.ext.DarkUtilsExtKt;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class SignalDrawable {

    @NotNull
    public static final SignalDrawable instance = new SignalDrawable();

    /**
     * Index equals signal level 0 to 4; gsmIconsDark must keep the same order and length so one
     * clamped index serves both tables.
     */
    @NotNull
    private static final Integer[] gsmIcons = new Integer[]{
            R.drawable.ic_gsm_0,
            R.drawable.ic_gsm_1,
            R.drawable.ic_gsm_2,
            R.drawable.ic_gsm_3,
            R.drawable.ic_gsm_4
    };

    /**
     * Same level-to-index layout as gsmIcons; wifiIconsDark mirrors it for dark mode.
     */
    @NotNull
    private static final Integer[] wifiIcons = new Integer[]{
            R.drawable.ic_card_wifi_0,
            R.drawable.ic_card_wifi_1,
            R.drawable.ic_card_wifi_2,
            R.drawable.ic_card_wifi_3,
            R.drawable.ic_card_wifi_4
    };

    private static final int gsmOfflineIcon = R.drawable.ic_gsm_offline;
    private static final int gsmOfflineDarkIcon = R.drawable.ic_gsm_offline_dark;

    private static final int wifiErrorIcon = R.drawable.ic_card_wifi_error;
    private static final int wifiErrorDarkIcon = R.drawable.ic_card_wifi_error_dark;

    @NotNull
    private static final Integer[] gsmIconsDark = new Integer[] {
            R.drawable.ic_gsm_0_dark,
            R.drawable.ic_gsm_1_dark,
            R.drawable.ic_gsm_2_dark,
            R.drawable.ic_gsm_3_dark,
            R.drawable.ic_gsm_4_dark
    };

    @NotNull
    private static final Integer[] wifiIconsDark = new Integer[]{
            R.drawable.ic_card_wifi_0_dark,
            R.drawable.ic_card_wifi_1_dark,
            R.drawable.ic_card_wifi_2_dark,
            R.drawable.ic_card_wifi_3_dark,
            R.drawable.ic_card_wifi_4_dark
    };

    public static final int levelCount = 8;

    private SignalDrawable() {}

    @DrawableRes
    @JvmStatic
    public static final int getGsmIcon(int level) {
        // The dark flag is read fresh here rather than stored, so the result follows the theme
        // active at this call.
        Integer[] icons = (DarkUtilsExtKt.getDarkUtils().getDark()) ? gsmIconsDark : gsmIcons;
        // Clamps level into 0..length-1: level 7 gives min(4, 7) = 4, the last icon, and level -2
        // gives max(0, -2) = 0, so out-of-range input never throws.
        return icons[Math.max(0, Math.min(icons.length - 1, level))];
    }

    @DrawableRes
    @JvmStatic
    public static final int getGsmOfflineIcon() {
        // Same per-call dark check as the level getters, choosing between the two offline ids.
        if (DarkUtilsExtKt.getDarkUtils().getDark()) {
            return gsmOfflineDarkIcon;
        }
        return gsmOfflineIcon;
    }

    @DrawableRes
    @JvmStatic
    public static final int getWifiErrorIcon() {
        if (DarkUtilsExtKt.getDarkUtils().getDark()) {
            return wifiErrorDarkIcon;
        }
        return wifiErrorIcon;
    }

    @DrawableRes
    @JvmStatic
    public static final int getWifiIcon(int level) {
        // Uses the same clamping as getGsmIcon, so level 5 maps to index 4.
        Integer[] icons = (DarkUtilsExtKt.getDarkUtils().getDark()) ? wifiIconsDark : wifiIcons;
        return icons[Math.max(0, Math.min(icons.length - 1, level))];
    }

}
