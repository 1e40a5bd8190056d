/*
 * Factory for GradientDrawable shapes. Each method builds a new drawable, sets the shape to oval
 * or rectangle, and fills it with one color or with a color array for a gradient, so callers can
 * change the result without affecting other callers.
 */
package com.rallavex.pawfit.common.util;

import android.annotation.TargetApi;
import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {

    private DrawableUtils() {
        // Throwing here blocks creating an instance even through reflection, since the class only
        // holds static factories.
        throw new UnsupportedOperationException("Can not be instantiated.");
    }

    /**
     * 创建一个圆的纯色的drawable
     */
    public static GradientDrawable createOvalSolid(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);

        return drawable;
    }

    /**
     * 创建一个圆的渐变的drawable
     */
    @TargetApi(16)
    public static GradientDrawable createOvalGradient(int[] colors) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // setColors is available from API 16, matching the annotation; the array gives the
        // gradient's colors in order.
        drawable.setColors(colors);

        return drawable;
    }

    /**
     * 创建一个圆角矩形的纯色的drawable
     *
     * @param radius 圆角的半径
     */
    public static GradientDrawable createRoundRectSolid(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // setCornerRadius takes the radius in pixels, not dp.
        drawable.setCornerRadius(radius);
        drawable.setColor(color);

        return drawable;
    }

    /**
     * 创建一个圆角矩形的渐变的drawable
     *
     * @param radius 圆角的半径
     */
    @TargetApi(16)
    public static GradientDrawable createRoundRectGradient(int[] colors, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColors(colors);

        return drawable;
    }
}
