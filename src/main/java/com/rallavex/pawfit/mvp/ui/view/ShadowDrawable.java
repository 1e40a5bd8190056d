/*
 * Draws a rounded rectangle or a circle, filled with a solid color or a horizontal gradient, with
 * a blurred drop shadow around it, and installs it as a view background. Builder collects the
 * settings, and the private constructor turns them into a shadow paint plus side flags read from a
 * Direct. setBounds must run before draw, because it computes the inset rectangle that draw uses.
 * draw then paints a shadow pass and a fill pass over that same rectangle. The static apply
 * methods build a drawable, switch the view to a software layer, then set the drawable as the
 * view's background.
 */
package com.rallavex.pawfit.mvp.ui.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

public class ShadowDrawable extends Drawable {
    /**
     * draw tests only for SHAPE_RECTANGLE; every other value, SHAPE_OVAL included, draws a circle.
     */
    public final static int SHAPE_RECTANGLE = 1;
    public final static int SHAPE_OVAL = 2;

    /**
     * Held by reference from the Builder. One entry gives a solid fill, two or more give a
     * gradient, and null leaves the fill paint at its default color.
     */
    private int[] bgColors;
    private int shape;
    /**
     * Corner radius in pixels for the rectangle; the circle branch ignores it.
     */
    private int shapeRadius;

    /**
     * Blur radius of the shadow, and also the inset that setBounds applies on each enabled side.
     */
    private int shadowRadius;
    /**
     * Shadow-only paint reused by every draw call; setAlpha and setColorFilter change this paint,
     * not the fill.
     */
    private Paint paint;

    private int offsetX;
    private int offsetY;
    /**
     * Inset shape rectangle. It stays null until setBounds runs, so drawing before that fails.
     */
    private RectF bounds;

    /**
     * Sides that receive a shadow inset in setBounds, copied from the Direct.
     */
    private boolean hasLeft;
    private boolean hasTop;
    private boolean hasRight;
    private boolean hasBottom;

    private boolean shapeHasLeft;
    private boolean shapeHasTop;
    private boolean shapeHasRight;
    private boolean shapeHasBottom;

    /**
     * direct must be non-null, because the first side lookup dereferences it.
     */
    private ShadowDrawable(int shape, int[] bgColors, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY, Direct direct) {
        this.shape = shape;
        this.bgColors = bgColors;
        this.shapeRadius = shapeRadius;
        this.shadowRadius = shadowRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        paint = new Paint();
        // The paint's own fill is transparent, so the first pass in draw contributes only the
        // shadow layer, offset by offsetX/offsetY and blurred by shadowRadius.
        paint.setColor(Color.TRANSPARENT);
        paint.setAntiAlias(true);
        paint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

        this.hasLeft = Direct.leftOf(direct);
        this.hasTop = Direct.topOf(direct);
        this.hasRight = Direct.rightOf(direct);
        this.hasBottom = Direct.bottomOf(direct);

        this.shapeHasLeft = Direct.shapeLeftOf(direct);
        this.shapeHasTop = Direct.shapeTopOf(direct);
        this.shapeHasRight = Direct.shapeRightOf(direct);
        this.shapeHasBottom = Direct.shapeBottomOf(direct);
    }


    public static class Builder {
        /**
         * Defaults are a rectangle, 12 px corners, 18 px shadow blur, zero offset and a fixed
         * shadow color.
         */
        private int shape = 1, shapeRadius = 12, shadowColor = Color.parseColor("#4d000000"), shadowRadius = 18, offsetX = 0, offsetY = 0;
        /**
         * A one-entry array so that setBgColor can write slot 0; setBgColors replaces the whole
         * array.
         */
        private int[] bgColors = new int[1];
        private Direct direct;

        public Builder() {
            bgColors[0] = Color.TRANSPARENT;
            direct = Direct.DEFAULT;
        }

        public Builder setShape(int shape) {
            this.shape = shape;
            return this;
        }

        /**
         * Writes slot 0 of whatever array is current. After setBgColors, this overwrites the first
         * gradient color (and the caller's array) instead of switching to a solid fill, so call
         * order matters.
         */
        public Builder setBgColor(int bgColor) {
            bgColors[0] = bgColor;
            return this;
        }

        /**
         * Stores the caller's array without copying it, so later edits to that array change the
         * drawable's fill.
         */
        public Builder setBgColors(int[] bgColors) {
            this.bgColors = bgColors;
            return this;
        }

        public Builder setShapeRadius(int shapeRadius) {
            this.shapeRadius = shapeRadius;
            return this;
        }

        public Builder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public Builder setShadowRadius(int shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public Builder setOffsetX(int offsetX){
            this.offsetX = offsetX;
            return this;
        }

        public Builder setOffsetY(int offsetY){
            this.offsetY = offsetY;
            return this;
        }

        /**
         * A null Direct makes build throw inside the constructor.
         */
        public Builder setDirect(Direct direct){
            this.direct = direct;
            return this;
        }

        /**
         * Every build passes the same bgColors array, so drawables built from one Builder share
         * it.
         */
        public ShadowDrawable build() {
            return new ShadowDrawable(shape, bgColors, shapeRadius, shadowColor, shadowRadius, offsetX, offsetY, direct);
        }
    }

    /**
     * A fresh fill paint is made on each call, so alpha and color filter set on this drawable
     * never reach the fill.
     */
    @Override
    public void draw(@NonNull Canvas canvas) {
        /**背景**/
        Paint bgPaint = new Paint();

        if (bgColors != null) {
            if(bgColors.length == 1){
                bgPaint.setColor(bgColors[0]);
            } else {
                // The gradient runs from the left to the right edge of the inset rectangle with a
                // constant y, so only the x position picks the color. An empty array also lands
                // here, and LinearGradient needs at least two colors.
                bgPaint.setShader(new LinearGradient(bounds.left,bounds.height() / 2,
                bounds.right , bounds.height() / 2, bgColors, null, Shader.TileMode.CLAMP));
            }

        }
        bgPaint.setAntiAlias(true);
        // Shadow pass first, fill second, on the same rectangle. The fill covers the shadow inside
        // the shape, so only the blurred, offset part outside it stays visible.
        if (shape == SHAPE_RECTANGLE) {
            canvas.drawRoundRect(bounds, shapeRadius, shapeRadius, paint);
            canvas.drawRoundRect(bounds, shapeRadius, shapeRadius, bgPaint);
        } else {
            // The circle is centered in the inset rectangle with a diameter equal to its shorter
            // side; for example, a 164x64 rectangle gives radius 32.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, paint);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, bgPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Inset the shape on the enabled sides so the shadow fits inside the bounds
        float startX = (hasLeft ? left + shadowRadius - offsetX : left);
        float startY = (hasTop ? top + shadowRadius  - offsetY : top);
        float endX = (hasRight ? right - shadowRadius - offsetX : right);
        int endY = (hasBottom ? bottom - shadowRadius - offsetY : bottom);
        // A new rectangle is made on each call and draw reads it, so a bounds change takes effect
        // on the next draw.
        bounds = new RectF(startX, startY, endX, endY);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reports translucent, because the shadow and the rounded corners leave pixels only
        // partly covered.
        return PixelFormat.TRANSLUCENT;
    }


    /**
     * Keeps the Builder's transparent fill, rectangle shape and all-sides Direct, so only the
     * shadow shows.
     */
    public static void applyShadow(View view, int radius, int shadowColor, int shadowRadius, int offsetX, int offsetY){
        ShadowDrawable drawable = new ShadowDrawable.Builder()
                .setShapeRadius(radius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setOffsetX(offsetX)
                .setOffsetY(offsetY)
                .build();
        // A software layer lets the paint's shadow layer render; hardware-accelerated drawing may
        // skip shadow layers on shapes.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view,drawable);
    }

    /**
     * Same view setup as the methods below, for a drawable configured elsewhere, for example with
     * a custom shape or Direct.
     */
    public static void applyShadowDrawable(View view, Drawable drawable){
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view,drawable);
    }

    /**
     * Gradient fill across the given colors, with the default rectangle and all-sides Direct.
     */
    public static void applyShadowWithGradient(View view, int[] bgColors, int radius, int shadowColor, int shadowRadius, int offsetX, int offsetY){
        ShadowDrawable drawable = new ShadowDrawable.Builder()
                .setBgColors(bgColors)
                .setShapeRadius(radius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setOffsetX(offsetX)
                .setOffsetY(offsetY)
                .build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view,drawable);
    }

    /**
     * Same as applyShadowWithGradient but with a chosen Direct. The Builder setters are
     * independent, so setting direct first changes nothing.
     */
    public static void applyShadowWithGradientAndDirect(View view, int[] bgColors, int radius, int shadowColor, int shadowRadius, int offsetX, int offsetY, Direct direct){
        ShadowDrawable drawable = new ShadowDrawable.Builder()
                .setDirect(direct)
                .setBgColors(bgColors)
                .setShapeRadius(radius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setOffsetX(offsetX)
                .setOffsetY(offsetY)
                .build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view,drawable);
    }


    /**
     * One solid fill color; the other parameters work as in applyShadow.
     */
    public static void applyShadowWithColor(View view, int bgColor, int radius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        ShadowDrawable drawable = new ShadowDrawable.Builder()
                .setBgColor(bgColor)
                .setShapeRadius(radius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setOffsetX(offsetX)
                .setOffsetY(offsetY)
                .build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view,drawable);
    }

    public static void applyShadowWithColorAndDirect(View view, int bgColor, int radius, int shadowColor, int shadowRadius, int offsetX, int offsetY, Direct direct) {
        ShadowDrawable drawable = new ShadowDrawable.Builder()
                .setDirect(direct)
                .setBgColor(bgColor)
                .setShapeRadius(radius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setOffsetX(offsetX)
                .setOffsetY(offsetY)
                .build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view,drawable);
    }

    /**
     * Transparent fill with a chosen Direct, so only the shadow shows, inset on the enabled sides.
     */
    public static void applyShadowWithDirect(View view, int radius, int shadowColor, int shadowRadius, int offsetX, int offsetY, Direct direct) {
        ShadowDrawable drawable = new ShadowDrawable.Builder()
                .setDirect(direct)
                .setShapeRadius(radius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setOffsetX(offsetX)
                .setOffsetY(offsetY)
                .build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view,drawable);
    }

    /**
     * shape picks rectangle or circle, and radius matters only for the rectangle.
     */
    public static void applyShadowWithShape(View view, int shape, int bgColor, int radius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        ShadowDrawable drawable = new ShadowDrawable.Builder()
                .setShape(shape)
                .setBgColor(bgColor)
                .setShapeRadius(radius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setOffsetX(offsetX)
                .setOffsetY(offsetY)
                .build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view,drawable);
    }

    public static void applyShadowWithShapeAndDirect(View view, int shape, int bgColor, int radius, int shadowColor, int shadowRadius, int offsetX, int offsetY, Direct direct) {
        ShadowDrawable drawable = new ShadowDrawable.Builder()
                .setDirect(direct)
                .setShape(shape)
                .setBgColor(bgColor)
                .setShapeRadius(radius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setOffsetX(offsetX)
                .setOffsetY(offsetY)
                .build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view,drawable);
    }

    /**
     * Immutable set of eight side flags, read once by the ShadowDrawable constructor.
     */
    public static class Direct {
        /**
         * Every flag is true, so all four sides are inset, as in the setBounds example.
         */
        public static Direct DEFAULT = new Direct(true,true,true,true,true,true,true,true);

        private final boolean isLeft;
        private final boolean isTop;
        private final boolean isRight;
        private final boolean isBottom;

        private final boolean isShapeLeft;
        private final boolean isShapeTop;
        private final boolean isShapeRight;
        private final boolean isShapeBottom;

        /**
         * Four-flag form; all four shape flags default to true.
         */
        public Direct(boolean isLeft, boolean isTop, boolean isRight, boolean isBottom) {
            this.isLeft = isLeft;
            this.isTop = isTop;
            this.isRight = isRight;
            this.isBottom = isBottom;
            isShapeLeft = isShapeTop = isShapeRight = isShapeBottom = true;
        }

        public Direct(boolean isLeft, boolean isTop, boolean isRight, boolean isBottom, boolean isShapeLeft, boolean isShapeTop, boolean isShapeRight, boolean isShapeBottom) {
            this.isLeft = isLeft;
            this.isTop = isTop;
            this.isRight = isRight;
            this.isBottom = isBottom;

            this.isShapeLeft = isShapeLeft;
            this.isShapeTop = isShapeTop;
            this.isShapeRight = isShapeRight;
            this.isShapeBottom = isShapeBottom;
        }

        /**
         * Package-level accessors used by the drawable constructor; each one dereferences direct,
         * so null throws.
         */
        static boolean leftOf(Direct direct) {
            return direct.isLeft;
        }

        static boolean topOf(Direct direct) {
            return direct.isTop;
        }

        static boolean rightOf(Direct direct) {
            return direct.isRight;
        }

        static boolean bottomOf(Direct direct) {
            return direct.isBottom;
        }

        static boolean shapeLeftOf(Direct direct) {
            return direct.isShapeLeft;
        }

        static boolean shapeTopOf(Direct direct) {
            return direct.isShapeTop;
        }

        static boolean shapeRightOf(Direct direct) {
            return direct.isShapeRight;
        }

        static boolean shapeBottomOf(Direct direct) {
            return direct.isShapeBottom;
        }

        public boolean isLeft() {
            return isLeft;
        }

        public boolean isTop() {
            return isTop;
        }

        public boolean isRight() {
            return isRight;
        }

        public boolean isBottom() {
            return isBottom;
        }

        public boolean isShapeLeft() {
            return isShapeLeft;
        }

        public boolean isShapeTop() {
            return isShapeTop;
        }

        public boolean isShapeRight() {
            return isShapeRight;
        }

        public boolean isShapeBottom() {
            return isShapeBottom;
        }
    }

}
