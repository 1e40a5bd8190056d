/*
 * Vibrates the device once for a given duration in milliseconds, choosing how to get the vibrator
 * and how to trigger it by Android version. The public vibrate method wraps the private worker in
 * a catch-all, so any failure, such as a bad duration, is logged under the VibrateUtils tag
 * instead of reaching the caller.
 */
package com.rallavex.pawfit.common.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

import androidx.compose.runtime.internal.StabilityInferred;

import com.rallavex.base.utils.AppLog;
import com.rallavex.pawfit.ext.AppExtKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class VibrateUtils {

    public static final int version = 0;

    @NotNull
    public static final VibrateUtils instance = new VibrateUtils();

    private VibrateUtils() {}

    private final void vibrateDevice(Context context, long duration) {
        // A null context or a missing VIBRATE permission ends the call silently, with no vibration
        // and no log entry.
        if (context == null || !AppExtKt.hasPermission(android.Manifest.permission.VIBRATE)) {
            return;
        }

        Vibrator vibrator;

        // From Android 12 (S) the vibrator is VibratorManager's default one; a missing or
        // wrong-typed service returns early.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Object service = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
            VibratorManager manager = (service instanceof VibratorManager) ? (VibratorManager) service : null;
            if (manager == null) {
                return;
            }
            vibrator = manager.getDefaultVibrator();
        } else {
            @SuppressWarnings("deprecation")
            Vibrator service = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator = service;
        }


        // Devices without vibration hardware are skipped; from Android 8 (O) a one-shot effect at
        // default amplitude is used, and createOneShot throws for a duration of zero or less,
        // which the catch in vibrate logs.
        if (vibrator != null && vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                VibrationEffect effect = VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE);
                vibrator.vibrate(effect);
            } else {
                @SuppressWarnings("deprecation")
                Vibrator legacyVibrator = vibrator;
                legacyVibrator.vibrate(duration);
            }
        }
    }

    public final void vibrate(@Nullable Context context, long duration) {
        try {
            vibrateDevice(context, duration);
        } catch (Throwable e) {
            AppLog.errorTagged("VibrateUtils", AppLog.getStackTrace(e));
        }

    }

}
