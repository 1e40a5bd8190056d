/*
 * A view whose only content is a rectangular background gradient that fades from a fixed color to
 * fully transparent. Each constructor reads android:gravity, defaulting to top, and passes it to
 * createGradientBackground. That method builds an 8-step alpha ramp and a shader factory that
 * stretches the ramp over the view's current size. The edge named by the gravity gets the full
 * color, and the opposite edge gets none.
 */
package com.rallavex.pawfit.mvp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.rallavex.pawfit.R;

public class ShadowView extends View {

    public ShadowView(Context context) {
        super(context);
        applyAttributes(context, null, 0, 0);
    }

    public ShadowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs, 0, 0);
    }

    public ShadowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ShadowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Limits value to the range [min, max]; note the argument order is min, max, value.
     */
    private float clamp(float min, float max, float value) {
        return Math.max(min, Math.min(max, value));
    }

    private void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int align = Gravity.TOP;

        // Values resolve from XML first, then defStyleAttr, then defStyleRes. The recycle in
        // finally releases the array even if reading throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowView, defStyleAttr, defStyleRes);
        if (a != null) {
            try {
                align = a.getInt(R.styleable.ShadowView_android_gravity, Gravity.TOP);
            } finally {
                a.recycle();
            }
        }

        setBackground(createGradientBackground(0x20000000, 8, align));
    }

    private Drawable createGradientBackground(@ColorInt final int color, int numSteps, int align) {
        // At least two steps, so numSteps - 1 is never zero in the division below.
        numSteps = Math.max(numSteps, 2);
        PaintDrawable d = new PaintDrawable();
        d.setShape(new RectShape());
        final int[] colors = new int[numSteps];
        final int red = Color.red(color);
        final int green = Color.green(color);
        final int blue = Color.blue(color);
        final int alpha = Color.alpha(color);
        for (int i = 0; i < numSteps; i++) {
            float x = i * 1.0f / (numSteps - 1);
            // The cubic curve keeps the early steps nearly clear. With 8 steps, step 4 gets
            // (4/7)^3, about 19% of the color's alpha, and step 7 gets the full alpha.
            float opacity = (float) Math.pow(x, 3);
            int a = (int) (alpha * clamp(0.0f, 1.0f, opacity));
            colors[i] = Color.argb(a, red, green, blue);
        }
        final float x1, x2, y1, y2;

        // Masking drops the relative-direction bit, so START and END map to LEFT and RIGHT
        // regardless of layout direction. The gradient runs from the opposite edge (clear) to the
        // gravity edge (full). With no horizontal gravity, x is 0 at both ends.
        switch (align & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                x1 = 1f;
                x2 = 0f;
                break;

            case Gravity.RIGHT:
                x1 = 0f;
                x2 = 1f;
                break;

            default:
                x1 = x2 = 0f;
                break;
        }

        // Same logic vertically: TOP runs bottom to top, so the top edge is darkest. A combined
        // value such as TOP|LEFT gives a diagonal gradient.
        switch (align & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                y1 = 1f;
                y2 = 0f;
                break;

            case Gravity.BOTTOM:
                y1 = 0f;
                y2 = 1f;
                break;

            default:
                y1 = y2 = 0f;
                break;
        }
        // resize receives the drawable's size, so the fractional endpoints scale to the view
        // whenever its bounds change.
        d.setShaderFactory(new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                return new LinearGradient(
                        width * x1, height * y1,
                        width * x2, height * y2,
                        colors, null, Shader.TileMode.CLAMP);
            }
        });

        return d;
    }

}
