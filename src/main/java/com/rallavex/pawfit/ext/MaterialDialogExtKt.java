/*
 * Restyles a MaterialDialog for a dark theme. The window background becomes a shape with 2 dp
 * rounded corners, filled with the dark background color. The title and content text take the
 * primary text color. Each step is skipped when the dialog, window or text view is null.
 */
package com.rallavex.pawfit.ext;

import android.graphics.drawable.GradientDrawable;
import android.view.Window;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.jetbrains.annotations.Nullable;

/**
 * Kotlin 扩展。
 */
public final class MaterialDialogExtKt {

    public static final void applyDarkTheme(@Nullable MaterialDialog dialog) {
        // Every Throwable is caught, so a failure partway through leaves the earlier steps applied
        // and skips the rest.
        try {
            if (dialog == null) {
                return;
            }
            Window window = dialog.getWindow();
            if (window != null) {
                // A new GradientDrawable is built on every call, so calling this again on the same
                // dialog simply replaces the background.
                GradientDrawable bg = new GradientDrawable();
                bg.setCornerRadius(ResourceExtKt.dpToPx(2.0f));
                bg.setColor(DarkUtilsExtKt.getDarkUtils().getBackgroundColor());
                window.setBackgroundDrawable(bg);
            }

            TextView textView = dialog.getTitleView();
            if (textView != null) {
                textView.setTextColor(DarkUtilsExtKt.getDarkUtils().getPrimaryTextColor());
            }

            textView = dialog.getContentView();
            if (textView != null) {
                textView.setTextColor(DarkUtilsExtKt.getDarkUtils().getPrimaryTextColor());
            }
        } catch (Throwable throwable) {
            // Styling is best-effort; failures are ignored.
        }
    }
}
