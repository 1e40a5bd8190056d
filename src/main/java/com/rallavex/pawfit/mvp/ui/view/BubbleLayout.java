/*
 * Draws a rounded-rectangle bubble with a soft shadow and a triangular arrow behind the
 * FrameLayout's children. Attributes set the colors, shadow, corner radius, arrow direction and
 * arrow offset at construction. onSizeChanged then places the rectangle inside the padding and
 * puts the arrow's base point on the chosen edge. onDraw rebuilds the path and calls the matching
 * draw helper. The padding on the arrow's side sets the arrow's size; when that padding is zero,
 * nothing is drawn, not even the rectangle.
 */
package com.rallavex.pawfit.mvp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.common.util.DensityUtil;

/**
 * <Pre>
 *     组件功能
 *
 *     UI 气泡弹窗框
 * <Pre/>
 */
public class BubbleLayout extends FrameLayout {
    /**
     * Values for direction; the attribute at index 1 should hold one of them, and bottom is the
     * default.
     */
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_TOP = 2;
    public static final int DIRECTION_RIGHT = 3;
    public static final int DIRECTION_BOTTOM = 4;
    @Direction
    private int direction;//气泡方向
    private int cornerRadius;
    private Paint fillPaint;
    private Paint shadowPaint;
    private Path path;
    private RectF bounds;
    /**
     * Midpoint of the arrow's base on the bubble edge, in view coordinates. It stays at (0,0)
     * until the first size change, which onDraw treats as nothing to draw.
     */
    private Point anchor;

    /**
     * Extra shift of the anchor along its edge, in pixels, reapplied after each size change.
     */
    private int triangleOffset;
    /**
     * Part of the right padding that is not used to size the right arrow.
     */
    private int extraRight;

    public BubbleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    // Shifts the arrow anchor by delta along the edge it sits on
    private void applyTriangleOffset(int delta) {
        // A positive delta moves the anchor down on the left and right edges, and to the right on
        // the top and bottom edges, following Android's axes.
        switch (direction) {
            case DIRECTION_LEFT:
            case DIRECTION_RIGHT:
                anchor.y += delta;
                break;
            case DIRECTION_BOTTOM:
            case DIRECTION_TOP:
                anchor.x += delta;
                break;
        }
    }

    private void drawBottomArrow(Canvas canvas) {
        int paddingBottom = getPaddingBottom();
        if (paddingBottom == 0) return;
        // The shadow is drawn from the rectangle alone; the arrow is then added to the same path,
        // so the fill covers both.
        path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CCW);
        canvas.drawPath(path, shadowPaint);
        // Example: paddingBottom 20 gives a base from anchor.x-10 to anchor.x+10 and a tip 10 px
        // lower, inside the bottom padding.
        path.moveTo(anchor.x + paddingBottom / 2, anchor.y);
        path.lineTo(anchor.x, anchor.y + paddingBottom / 2);
        path.lineTo(anchor.x - paddingBottom / 2, anchor.y);
        path.close();
        canvas.drawPath(path, fillPaint);
    }

    private void drawLeftArrow(Canvas canvas) {
        int paddingLeft = getPaddingLeft();
        if (paddingLeft == 0) return;
        path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CCW);
        canvas.drawPath(path, shadowPaint);
        path.moveTo(anchor.x, anchor.y - paddingLeft / 2);
        path.lineTo(anchor.x - paddingLeft / 2, anchor.y);
        path.lineTo(anchor.x, anchor.y + paddingLeft / 2);
        path.close();
        canvas.drawPath(path, fillPaint);
    }

    private void drawRightArrow(Canvas canvas) {
        // Only the right padding beyond extraRight sizes this arrow.
        int paddingRight = getPaddingRight() - extraRight;
        if (paddingRight == 0) return;
        path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CCW);
        canvas.drawPath(path, shadowPaint);
        path.moveTo(anchor.x, anchor.y - paddingRight / 2);
        path.lineTo(anchor.x + paddingRight / 2, anchor.y);
        path.lineTo(anchor.x, anchor.y + paddingRight / 2);
        path.close();
        canvas.drawPath(path, fillPaint);
    }

    private void drawTopArrow(Canvas canvas) {
        if (getPaddingTop() == 0) {
            return;
        }
        // Example: paddingTop 30 gives a side of about 17.3, so the base spans about 17.3 px and
        // the tip sits about 8.7 px above the edge.
        float side = (float) (getPaddingTop() / Math.sqrt(3));
        path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CCW);
        canvas.drawPath(path, shadowPaint);
        path.moveTo(anchor.x + side / 2, anchor.y);
        path.lineTo(anchor.x, anchor.y - side / 2);
        path.lineTo(anchor.x - side / 2, anchor.y);
        path.close();
        canvas.drawPath(path, fillPaint);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BubbleLayout);
        // Attributes are read by their index in the BubbleLayout styleable array.
        int bgColor = typedArray.getColor(0, Color.WHITE);
        int shadowColor = typedArray.getColor(4, Color.parseColor("#19000000"));
        // COMPLEX_UNIT_PX returns the value unchanged, so the default radius is 4 px.
        int defaultShadowRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 4, getResources().getDisplayMetrics());
        int shadowDx = 0;
        // The vertical shadow offset defaults to 0, and the horizontal offset stays 0.
        int shadowDy = typedArray.getDimensionPixelSize(5, shadowDx);
        extraRight = extraRight;
        int shadowRadius = typedArray.getDimensionPixelSize(6, defaultShadowRadius);
        cornerRadius = typedArray.getDimensionPixelSize(2, 0);
        direction = typedArray.getInt(1, DIRECTION_BOTTOM);
        triangleOffset = typedArray.getDimensionPixelOffset(3, 0);
        typedArray.recycle();
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(bgColor);
        // Copies the anti-aliased fill paint, then makes its color transparent so that only the
        // shadow layer shows.
        shadowPaint = new Paint(fillPaint);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        path = new Path();
        bounds = new RectF();
        anchor = new Point();
        // FrameLayout skips onDraw by default; this turns drawing on.
        setWillNotDraw(false);
        // A software layer lets setShadowLayer render on a path, which hardware rendering does not
        // support on older Android versions.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing until onSizeChanged has placed the anchor, and also when an offset pushes
        // the anchor to or past the top or left edge.
        if(anchor.x <= 0 || anchor.y <= 0) return;
        // The draw helpers append to path, so it is cleared first to avoid stacking shapes from
        // earlier frames.
        path.reset();
        switch (direction) {
            case DIRECTION_LEFT:
                drawLeftArrow(canvas);
                break;
            case DIRECTION_TOP:
                drawTopArrow(canvas);
                break;
            case DIRECTION_RIGHT:
                drawRightArrow(canvas);
                break;
            case DIRECTION_BOTTOM:
                drawBottomArrow(canvas);
                break;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rectangle fills the view minus its padding, and the padding leaves room for the
        // arrow and shadow.
        bounds.left = getPaddingLeft();
        bounds.top = getPaddingTop();
        bounds.right = w - getPaddingRight();
        bounds.bottom = h - getPaddingBottom();
        switch (direction) {
            case DIRECTION_LEFT:
                anchor.x = getPaddingLeft();
                anchor.y = h / 2;
                break;
            case DIRECTION_TOP:
                // The top arrow sits 23 dp in from the rectangle's right edge rather than at the
                // center.
                anchor.x = w - getPaddingRight() - DensityUtil.dpToPx(23.0F);
                anchor.y = getPaddingTop();
                break;
            case DIRECTION_RIGHT:
                anchor.x = w - getPaddingRight();
                anchor.y = h / 2;
                break;
            case DIRECTION_BOTTOM:
                anchor.x = w / 2;
                anchor.y = h - getPaddingBottom();
                break;
        }
        // The anchor has just been recomputed from scratch, so the stored offset is applied once
        // in full.
        if (triangleOffset != 0) {
            applyTriangleOffset(triangleOffset);
        }

    }

    /**
     * Moves the current anchor to the given offset and stores it so the next size change reapplies it.
     */
    public void setTriangleOffset(int offset) {
        // Only the difference is applied, because the anchor already holds the old offset: going
        // from 10 to 25 moves it by 15.
        applyTriangleOffset(offset - triangleOffset);
        triangleOffset = offset;
        invalidate();
    }


    /**
     * Lint limits direction to the four constants.
     */
    @IntDef({DIRECTION_LEFT, DIRECTION_TOP, DIRECTION_RIGHT, DIRECTION_BOTTOM})
    private @interface Direction {
    }


}
