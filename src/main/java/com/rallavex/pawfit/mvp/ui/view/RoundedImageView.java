/*
 * ImageView that clips its drawing to a rectangle with 7.5 dp corners covering the whole view
 * bounds.
 */
package com.rallavex.pawfit.mvp.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.rallavex.pawfit.ext.ResourceExtKt;

public class RoundedImageView extends AppCompatImageView {

    private float cornerRadius;

    public RoundedImageView(Context context) {
        super(context);
        initCornerRadius(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCornerRadius(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCornerRadius(context);
    }

    /**
     * Each constructor calls this directly because none of them delegates to another.
     */
    private void initCornerRadius(Context context) {
        cornerRadius = ResourceExtKt.dpToPx(7.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW);
        // Clipping must come before super.onDraw so the image itself is cut to the rounded shape.
        // Padding is ignored because the rect uses the full width and height.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
