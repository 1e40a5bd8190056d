package com.rallavex.pawfit.compose.ui.theme;

public final class ColorKt {

    /**
     * Compose Color is a value class, so Java code sees each color in its packed long form.
     */
    private static final long backgroundColor = androidx.compose.ui.graphics.ColorKt.Color(4294420554L);
    private static final long surfaceColor = androidx.compose.ui.graphics.ColorKt.Color(4294415389L);

    public static final long getBackgroundColor() {
        return backgroundColor;
    }

    public static final long getSurfaceColor() {
        return surfaceColor;
    }
}
