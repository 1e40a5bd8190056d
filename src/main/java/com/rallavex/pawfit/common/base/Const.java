/*
 * Gathers app-wide timing, size and limit constants, feature toggles and helpers that derive key
 * and digest strings. The interval helpers return 45 or 30 seconds depending on the tracker
 * generation, and getCommandTimeout reuses the pet interval. The signing helpers build strings
 * from private char arrays: getSignKey can be overridden by the app.signKey system property,
 * signSid and getEncodePassword append that key to their input before digesting, and getPaddedKey
 * extends the array key to 32 chars.
 */
package com.rallavex.pawfit.common.base;

import androidx.annotation.Nullable;

import com.rallavex.pawfit.common.util.DigestUtils;
import com.rallavex.pawfit.ext.PetRecordExtKt;
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord;
import com.rallavex.pawfit.value.ConstValue;

import java.util.Locale;

public class Const {
    public static final long RETRY_DELAY_SECONDS = 15;
    public static final long LOCATION_INTERVAL_SECONDS = 60;
    public static final long QUERY_RETRY_COUNT = 4;
    /**
     * 600 seconds.
     */
    public static final long SYNC_INTERVAL_SECONDS = 10 * 60;
    public static final long RESET_TIMEOUT_SECONDS = 90;
    public static final long MAX_TRACK_SECONDS = 360;
    public static final long SHORT_TIMEOUT_SECONDS = 90;
    public static final long SLOW_INTERVAL_SECONDS = 45;
    /**
     * Computed in int arithmetic as 3,600,000 and then widened to long; this is well inside the
     * int range.
     */
    public static final long ONE_HOUR_MILLIS = 60 * 60 * 1000;
    public static final long MAX_RECORD_COUNT = 50;

    private Const() {
    }

    /**
     * true gives 45 and false gives 30. These are the same values as getPetIntervalSeconds, chosen
     * by a flag rather than a record.
     */
    public static long getLocateIntervalSeconds(boolean isTR3OrAbove) {
        return (isTR3OrAbove ? 45 : 30);
    }

    // TR-3 及以上追踪器使用较长的间隔
    public static long getPetIntervalSeconds(@Nullable BasePetRecord pet) {
        // A null pet takes the 30-second path, the same as a tracker that fails the TR-3 check.
        if (pet != null && PetRecordExtKt.isTr3Tracker(pet)) {
            return 45;
        }
        return 30;
    }

    public static final long PING_INTERVAL_SECONDS = 30;
    public static final long FAST_INTERVAL_SECONDS = 30;
    public static final long HEARTBEAT_SECONDS = 15;
    public static final int MAX_PET_COUNT = 8;
    /**
     * 1800 seconds, kept as int, while HALF_HOUR_SECONDS holds the same value as long.
     */
    public static final int MAX_OFFLINE_SECONDS = 30 * 60;

    public static final long HALF_HOUR_SECONDS = 30 * 60;
    public static final long TEN_MINUTES_SECONDS = 10 * 60;
    public static final long SHORT_PAUSE_SECONDS = 5;
    public static final float ZOOM_LEVEL_MIN = 15.5F;
    public static final float DEFAULT_ZOOM = 19;

    public static final String APP_VERSION = "1";


    public static final int MAX_TAGS = 5;

    public static final int DEFAULT_LIST_SIZE = 20;
    public static final int SHORT_LIST_SIZE = 10;
    public static final int MAX_RETRY_TIMES = 10;

    public static final int DEFAULT_TRACK_COUNT = 4;

    public static final int DAYS_PER_WEEK = 7;
    public static final int WEEKDAY_MASK = 0b111111;
    public static final int DAY_COUNT = 7;
    public static final int MAX_HOUR = 23;
    public static final int MAX_SELECTED_PETS = 5;

    private static final char[] SIGN_KEY_CHARS = {'Y', 'O', 'U', 'R', '_', 'S', 'I', 'G', 'N', '_', 'K', 'E', 'Y'};
    private static final char[] SIGN_SALT_CHARS = {'Y', 'O', 'U', 'R', '_', 'S', 'A', 'L', 'T'};

    /**
     * Derived from DAY_COUNT, so it is 14 and follows any change to DAY_COUNT.
     */
    public static final long TWO_WEEKS_DAYS = 2 * DAY_COUNT;

    public static final int BUFFER_SIZE_BYTES = 24_000;
    public static final String REQUEST_CODE_KEY = "RequestCode";

    /**
     * Builds a new String from the char array on each call, unless the setting app.signKey (a
     * system property, shared with the backend stand-in) names the key.
     */
    public static String getSignKey() {
        return System.getProperty("app.signKey", String.valueOf(SIGN_KEY_CHARS));
    }

    public static String getSignSalt() {
        return String.valueOf(SIGN_SALT_CHARS);
    }


    /**
     * The chars come from ConstValue, and a new String is built on every call.
     */
    public static String getConfigId() {
        return String.valueOf(ConstValue.INSTANCE.getKeyChars());
    }

    /**
     * Copies up to 32 key chars and fills the rest with '0'. A 13-char array gives the key
     * followed by 19 zeros, and a key longer than 32 would be cut. It reads the array directly, so
     * the app.signKey property has no effect on this result.
     */
    public static String getPaddedKey() {
        char[] keyChars = SIGN_KEY_CHARS;
        int keyLength = keyChars.length;
        int paddedLength = 32;
        char pad = '0';
        char[] padded = new char[paddedLength];
        for (int i = 0; i < paddedLength; i++) {
            if (i < keyLength) {
                padded[i] = keyChars[i];
            } else {
                padded[i] = pad;
            }
        }
        return String.valueOf(padded);
    }

    /** The AES key of the stored passwords: the sign key padded to 32 chars. */
    public static String generateAESKey() {
        return getPaddedKey();
    }

    /** A tracker command waits one reporting interval of the pet's tracker for its reply. */
    public static long getCommandTimeout(@Nullable BasePetRecord pet) {
        return getPetIntervalSeconds(pet);
    }

    public static String signSid(String sid) {
        // sid is lowercased with Locale.ROOT before the key is appended, so sids that differ only
        // in case give the same digest. A null sid throws NullPointerException.
        String salt = getSignKey();
        return DigestUtils.digest(sid.toLowerCase(Locale.ROOT) + salt);
    }

    public static String getAppName() {
        return "PetTracker";
    }


    // ===== Feature toggles =====
    public static final boolean FEATURE_A_ENABLED = true;
    /**
     * The toggles are compile-time constants, which Java inlines into callers. A change takes
     * effect only after those callers are recompiled.
     */
    public static final boolean FEATURE_B_ENABLED = false;
    public static final boolean FEATURE_C_ENABLED = true;
    public static final boolean FEATURE_D_ENABLED = true;
    public static final boolean FEATURE_E_ENABLED = true;
    public static final boolean FEATURE_F_ENABLED = false;
    public static final boolean FEATURE_T_ENABLED = true;
    public static final boolean FEATURE_U_ENABLED = true;

    public static final boolean FEATURE_H_ENABLED = false;
    public static final boolean FEATURE_I_ENABLED = false;

    public static final boolean FEATURE_J_ENABLED = true;

    public static final boolean FEATURE_K_ENABLED = true;

    public static final boolean FEATURE_L_ENABLED = false;

    public static final boolean FEATURE_M_ENABLED = true;

    public static final boolean FEATURE_N_ENABLED = false;

    public static final boolean FEATURE_O_ENABLED = true;
    public static final boolean FEATURE_P_ENABLED = true;
    public static final boolean FEATURE_Q_ENABLED = true;
    public static final boolean FEATURE_R_ENABLED = true;
    public static final boolean FEATURE_S_ENABLED = true;
    public static final boolean FEATURE_V_ENABLED = true;
    public static final boolean FEATURE_W_ENABLED = true;
    public static final boolean FEATURE_X_ENABLED = true;
    public static final boolean FEATURE_Y_ENABLED = true;
    public static final boolean FEATURE_Z_ENABLED = true;
    public static final boolean FEATURE_I0_ENABLED = true;
    public static final boolean FEATURE_J0_ENABLED = true;
    public static final boolean FEATURE_K0_ENABLED = true;

    public static final int REFRESH_INTERVAL_SECONDS = 30 * 60;

    public static final String API_VERSION = "1";

    /** The password of a social account, derived from its id: the signed digest of the id. */
    public static String getEncodePassword(String account) {
        // Unlike signSid, the account is not lowercased, so case changes the result. A null
        // account becomes the text null through string concatenation.
        return DigestUtils.digest(account + getSignKey());
    }
}
