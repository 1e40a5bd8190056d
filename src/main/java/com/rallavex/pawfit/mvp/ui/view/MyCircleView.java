/*
 * A custom view that draws a circle with a resize handle, a dashed radius line and a distance
 * label, and lets touches move or resize it. onTouchEvent updates the shared center, radius,
 * resizing flag and drag offsets, which onDraw reads on the next redraw. Each change is reported
 * through MyCircleViewCallBack. A callback must be set before touches arrive, because move and up
 * events call it without a null check.
 */
package com.rallavex.pawfit.mvp.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.text.DecimalFormat;

public class MyCircleView extends View {

    private Point center = new Point();
    private Point anchorPoint = new Point();

    /**
     * Radius and handle size are in pixels. setRatios supplies the factor that turns them into the
     * label's distance.
     */
    private float radius = 500;
    private float handleRadius = 50;
    private boolean editable = true;

    private Paint paint = new Paint();
    private Path linePath = new Path();
    private final float[] dashIntervals = {50, 50};
    private DashPathEffect dashEffect = new DashPathEffect(dashIntervals, 0);
    private RectF ringRect = new RectF();
    private MyCircleViewCallBack callBack;
    /**
     * Distance per pixel used only for the label. While it stays 0 the label reads "0.0m".
     */
    private double ratio = 0;
    private DecimalFormat distanceFormat = new DecimalFormat("0.0");

    private static final int HANDLE_COLOR = 0xDDFF8E3C;
    private static final int HANDLE_ACTIVE_COLOR = 0xDDFFFE3C;
    private static final int TEXT_COLOR = 0xDDFFFF3C;
    private static final int FILL_COLOR = 0x55FF8E3C;
    private static final int RING_COLOR = 0x99FF8E3C;
    private static final float RING_STROKE_WIDTH = 20;
    private static final float LINE_STROKE_WIDTH = 10;

    private static final float TEXT_SIZE = 50;


    public MyCircleView(Context context) {
        super(context, null);
    }

    public MyCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MyCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    // Hit test for the resize handle or a band of 60 px around the ring
    private boolean isOnHandle(float x, float y) {
        // For example, with center (0,0), radius 500 and handleRadius 50, a touch at (540,0) hits
        // the handle. Any touch whose distance from the center is between 440 and 560 hits the
        // band.
        return (x - (center.x + radius)) * (x - (center.x + radius)) + (y - center.y) * (y - center.y)
                <= handleRadius * handleRadius
                ||
                ((x - center.x) * (x - center.x) + (y - center.y) * (y - center.y)
                        >= (radius - 60) * (radius - 60)
                        &&
                        (x - center.x) * (x - center.x) + (y - center.y) * (y - center.y)
                                <= (radius + 60) * (radius + 60));
    }

    public boolean isInsideCircle(int x, int y ) {
        // Squared distances avoid a square root. Points exactly on the ring count as inside.
        return ((x - center.x) * (x - center.x) + (y - center.y) * (y - center.y)
                <= radius * radius);
    }

    public boolean isEditable() {
        return editable;
    }

    public void setCenter(int x, int y) {
        this.center.x = x;
        this.center.y = y;
        postInvalidate();
    }

    public void enableEditing() {
        editable = true;
        postInvalidate();
    }

    public void disableEditing() {
        editable = false;
        postInvalidate();
    }

    /**
     * Returns the live Point field itself, so changing it moves the circle on the next redraw.
     */
    public Point getCenterPoint() {
        return center;
    }

    public float getRadius() {
        return radius;
    }

    /**
     * Paints only while editing is disabled. While editable the view draws nothing of its own.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!isEditable()) {
            // Reset clears the dash effect and stroke settings left over from the previous frame's
            // radius line, so the fill is not drawn dashed.
            paint.reset();

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(FILL_COLOR);
            canvas.drawCircle(center.x, center.y, radius, paint);

            // While the user drags the handle, the handle and the ring switch to the active color.
            if(resizing) {
                paint.setColor(HANDLE_ACTIVE_COLOR);
            } else {
                paint.setColor(HANDLE_COLOR);
            }
            canvas.drawCircle(center.x + radius, center.y, handleRadius, paint);
            canvas.drawCircle(center.x, center.y, handleRadius / 4, paint);

            paint.setColor(TEXT_COLOR);
            paint.setTextSize(TEXT_SIZE);
            String text = "";
            // Above 1000 the value is shown divided by 1000 with a KM suffix. For example, radius
            // 500 with ratio 3 gives 1500, shown as "1.5 KM", while ratio 1.5 gives "750.0m".
            double radiusCompute = radius * ratio;
            if (radiusCompute > 1000) {
                text = distanceFormat.format(radiusCompute / 1000) + " KM";
            } else {
                text = distanceFormat.format(radiusCompute) + "m";
            }
            float textWidth = paint.measureText(text);
            // Centres the text over the dashed line from the center to the handle, 20 px above it.
            canvas.drawText(text, center.x + (radius - textWidth) / 2, center.y - 20, paint);

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(RING_STROKE_WIDTH);
            if(resizing) {
                paint.setColor(HANDLE_ACTIVE_COLOR);
            } else {
                paint.setColor(RING_COLOR);
            }
            ringRect.left = center.x - radius;
            ringRect.top = center.y - radius;
            ringRect.right = center.x + radius;
            ringRect.bottom = center.y + radius;


            canvas.drawArc(ringRect, 0, 360, false, paint);

            // The dashed line runs from the center to the handle, reusing the ring's color with a
            // thinner stroke.
            linePath.reset();
            linePath.moveTo(center.x, center.y);
            linePath.lineTo(center.x + radius, center.y);
            paint.setStrokeWidth(LINE_STROKE_WIDTH);
            paint.setPathEffect(dashEffect);
            canvas.drawPath(linePath, paint);

        }
    }

    /**
     * Drag state is set on ACTION_DOWN and read by later move and up events. The offsets keep the
     * grab point fixed relative to the center or the ring.
     */
    float dragOffsetX = 0;
    float dragOffsetY = 0;
    boolean resizing = false;
    float startRadius = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The handle and ring band are tested first, so they win over a center drag when
                // both match. Returning true claims the gesture, so move and up events follow.
                if(isOnHandle(event.getX(), event.getY())) {
                    if (editable) {
                        callBack.onCircleTouched();
                    }
                    dragOffsetX = event.getX() - center.x;
                    dragOffsetY = event.getY() - center.y;
                    resizing = true;
                    startRadius = radius;
                    return true;
                } else {
                    resizing = false;
                }
                // Whether a touch counts as grabbing the center is decided by the callback owner.
                if (editable && callBack.isCenterTouched((int) event.getX(), (int) event.getY())) {
                    callBack.onCircleTouched();
                    dragOffsetX = event.getX() - center.x;
                    dragOffsetY = event.getY() - center.y;
                    return true;
                }
                // When not editable, a touch outside the circle is reported and declined, so the
                // rest of that gesture is not delivered here.
                if(!editable && !isInsideCircle((int) event.getX(), (int) event.getY())) {
                    callBack.onOutsideTouch();
                    return false;
                }

                if (!editable && isInsideCircle((int) event.getX(), (int) event.getY())) {
                    dragOffsetX = event.getX() - center.x;
                    dragOffsetY = event.getY() - center.y;
                    return true;
                }

                return false;
            }

            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP: {
                if(!resizing) {
                center.x = (int) (event.getX() - dragOffsetX);
                center.y = (int) (event.getY() - dragOffsetY);
                postInvalidate();
                } else {

                // A positive offset means the grab was right of center, so moving right grows the
                // circle; otherwise moving left does. For example, with center x 100, startRadius
                // 500 and a grab at x 600 (offset 500), moving to 650 gives 550 - 500 + 500 = 550.
                if(dragOffsetX >= 0) {
                    radius = (event.getX() - center.x) - dragOffsetX + startRadius;
                } else {
                    radius = (-event.getX() + center.x) + dragOffsetX  + startRadius;
                }
                // Dragging past the center would give a negative radius, so it is clamped to 0.
                if(radius < 0) {
                    radius = 0;
                }
                    postInvalidate();
                }

                // Fires on every move and on release, for both moving and resizing.
                callBack.onCircleChanged(radius, center.x, center.y);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    resizing = false;
                }

            }
        }
        // Any other action is also reported as handled.
        return true;
    }


    public void setCallBack(MyCircleViewCallBack callBack) {
        this.callBack = callBack;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        postInvalidate();
    }

    /**
     * Redraws at once so the label reflects the new scale.
     */
    public void setRatios(double ratio){
        this.ratio = ratio;
        postInvalidate();
    }
    public interface MyCircleViewCallBack {
        boolean isCenterTouched(int x, int y);

        void onCircleChanged(float radius, float x, float y);

        void onCircleTouched();

        void onOutsideTouch();
    }

}
