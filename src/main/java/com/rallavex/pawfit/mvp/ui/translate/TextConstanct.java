/*
 * Gathers fixed uppercase string keys, grouped by prefix into titles, formats, types and tips,
 * together with an int default of zero. Each key is a literal, so the literal, not the Java field
 * name, is what any comparison or lookup matches against.
 */
package com.rallavex.pawfit.mvp.ui.translate;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class TextConstanct{
    @NotNull
    public static final TextConstanct instance = new TextConstanct();
    public static final int defaultValue = 0;

    private TextConstanct(){}

    /**
     * These are compile-time constant Strings, so javac copies each literal into the code that
     * uses it, and changing a value needs those callers recompiled too.
     */
    @NotNull public static final String titleDeviceUpdate = "TITLE_DEVICE_UPDATE";
    @NotNull public static final String titlePrivacyPolicy = "TITLE_PRIVACY_POLICY";
    @NotNull public static final String formatPetAge = "FORMAT_PET_AGE";
    @NotNull public static final String formatPetBirthday = "FORMAT_PET_BIRTHDAY";
    @NotNull public static final String typeUserName = "TYPE_USER_NAME";
    @NotNull public static final String typeExportCsv = "TYPE_EXPORT_CSV";
    @NotNull public static final String typeLoginToRegister = "TYPE_LOGIN_TO_REGISTER";
    @NotNull public static final String typeNotBeEmpty = "TYPE_NOT_BE_EMPTY";
    @NotNull public static final String firstBindContent = "FIRST_BIND_CONTENT";

    @NotNull public static final String titleAcceptService = "TITLE_ACCPET_SERVICE";

    @NotNull public static final String walkPetDeviceOfflineName = "WALK_PET_DEVICE_OFFLINE_NAME";
    @NotNull public static final String walkPetDeviceOfflineTenMinute = "WALK_PET_DEVICE_OFFLINE_TEN_MINUTE";

    @NotNull public static final String liveShareExitTip = "LIVE_SHARE_EXIT_TIP";

    @NotNull public static final String tipWalkTrackerOffline = "TIP_WALK_TRACKER_OFFLINE";

    @NotNull public static final String tipCancelCurrentGiftCode = "TIP_CANCEL_CURRENT_GIFT_CODE";

    @NotNull public static final String tipUpdateTrackerWifi = "TIP_UPDATE_TRACKER_WIFI";

    @NotNull public static final String tipUpdateTrackerWifiRetry = "TIP_UPDATE_TRACKER_WIFI_RETRY";

    @NotNull public static final String tipP3AutoToSaveMode = "TIP_P3_AUTO_TO_SAVE_MODE";

    @NotNull public static final String tipTrackerActivateByOther = "TIP_TRACKER_ACTIVATE_BY_OTHER";

}
