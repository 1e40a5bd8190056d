package com.rallavex.pawfit.mvp.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.rallavex.pawfit.R;

/**
 * A relative layout including the ability to draw dialog-like bubbles with a leg (point at the edge).
 */
public class BubbleRelativeLayout extends RelativeLayout {
    /**
     * The length of the leg at the edge of the popup window.
     */
    public static int legLength = 30;
    /**
     * Stroke width of the bubble outline.
     */
    public static float strokeWidth = 2;
    /**
     * Radius of the bubble corners.
     */
    public static float cornerRadius = 8f;
    /**
     * The bubble padding in pixels, on each side.
     */
    public static int bubblePadding = 30;
    /**
     * This is black at an alpha of 100 out of 255. These fields are static, so values read from
     * one view's attributes become the defaults for every later instance.
     */
    public static int bubbleColor = Color.argb(100, 0, 0, 0);
    /**
     * Derived value. Example: padding 30 plus leg 30 gives 60. It is the nearest distance the leg
     * may sit from a corner.
     */
    public static float minOffset = bubblePadding + legLength;
    /**
     * The paint used to draw the inner fill of the bubble.
     */
    private Paint gradientPaint = null;
    /**
     * The path used to draw the bubble.
     */
    private final Path bubblePath = new Path();
    /**
     * The path used to draw the leg.
     */
    private final Path legPath = new Path();
    /**
     * The paint used to draw the bubble path.
     */
    private final Paint bubblePaint = new Paint(Paint.DITHER_FLAG);
    /**
     * The amount of offset.
     */
    private float legOffset = 0.75F;
    private BubbleLegOrientation legOrientation = BubbleLegOrientation.LEFT;

    public BubbleRelativeLayout(Context context) {
        this(context, null);
    }

    public BubbleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(final Context context, final AttributeSet attrs) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (attrs != null) {
            // Attributes are read by index: 0 corner radius, 1 padding, 2 color, 3 stroke width, 4
            // leg length.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.bubble);
            try {
                bubblePadding = typedArray.getDimensionPixelSize(1, bubblePadding);
                bubbleColor = typedArray.getInt(2, bubbleColor);
                legLength = typedArray.getDimensionPixelSize(4, legLength);
                // Must be recomputed after padding and leg length are read, or the leg clamping in
                // computeLegMatrix uses stale values.
                minOffset = bubblePadding + legLength;
                strokeWidth = typedArray.getFloat(3, strokeWidth);
                cornerRadius = typedArray.getFloat(0, cornerRadius);
            } finally {
                if (typedArray != null) {
                    typedArray.recycle();
                }
            }
        }
        //Bubble paint
        bubblePaint.setColor(bubbleColor);
        bubblePaint.setStyle(Paint.Style.FILL);
        bubblePaint.setStrokeCap(Paint.Cap.BUTT);
        bubblePaint.setAntiAlias(true);
        bubblePaint.setStrokeWidth(strokeWidth);
        bubblePaint.setStrokeJoin(Paint.Join.MITER);
        bubblePaint.setPathEffect(new CornerPathEffect(cornerRadius));
        // Software rendering is used because the hardware renderer may ignore setShadowLayer on
        // non-text drawing.
        setLayerType(View.LAYER_TYPE_SOFTWARE, bubblePaint);

        //Gradient paint
        gradientPaint = new Paint(bubblePaint);
        gradientPaint.setColor(Color.WHITE);


        // Both gradient stops are white, so the fill is plain white.
        Shader mShader = new LinearGradient(100, 0, 100, 200,
                                            Color.WHITE, Color.WHITE, Shader.TileMode.CLAMP);

        gradientPaint.setShader(mShader);
        setLayerType(View.LAYER_TYPE_SOFTWARE, gradientPaint);
        // The shadow is added after gradientPaint was copied from bubblePaint, so only the outer
        // bubble shape casts it.
        bubblePaint.setShadowLayer(2.0f, 2.0f, 5.0F, bubbleColor);

        buildLegPath();
        // Children are inset by the same padding as the drawn rounded rectangle, so they sit
        // inside the bubble.
        setPadding(bubblePadding, bubblePadding, bubblePadding, bubblePadding);

    }

    /**
     *  放在Path即bubble上,仅用于方便计算偏移与获得副本
     *  圆角由画笔的CornerPathEffect处理,不需要设置
     */
    private void buildLegPath() {
        // The tip is at the origin and the base is to its right. Example: with padding 30, the
        // base lies at x = 45, from y = -20 to 20. The path is built once, so later padding
        // changes do not reshape it.
        legPath.moveTo(0, 0);
        legPath.lineTo(bubblePadding * 1.5f, -bubblePadding / 1.5f);
        legPath.lineTo(bubblePadding * 1.5f, bubblePadding / 1.5f);
        legPath.close();
    }

    /**
     * Computes the matrix used to offset the leg.
     *
     * @param width  Width of the bubble.
     * @param height Height of the bubble.
     * @return Matrix used to translate the {@link #legPath} to its correct place.
     */
    private Matrix computeLegMatrix(final float width, final float height) {
        // The matrix rotates the leg about its tip first and then moves the tip onto the chosen
        // edge. The rotation points the tip outward and the base inward.
        final float offsetX;
        final float offsetY;

        // The default offset of 0.75 is below minOffset, so by default the leg sits at minOffset.
        // Example: height 200 and offset 150 give min(150, 140) = 140.
        final float actualOffset = Math.max(this.legOffset, minOffset); // Clamp to minimum
        Matrix matrix = new Matrix();

        switch (legOrientation) {
            case LEFT:
                offsetX = 0; // Start at the very left
                offsetY = Math.min(actualOffset, height - minOffset); // Height is the max, minus padding
                break;

            case BOTTOM:
                offsetX = Math.min(actualOffset, width - minOffset); // Width is the max, minus padding
                offsetY = height;
                matrix.postRotate(270);
                break;

            case RIGHT:
                offsetX = width;
                offsetY = Math.min(actualOffset, height - minOffset);
                matrix.postRotate(180);
                break;

            case TOP:
                offsetX = Math.min(actualOffset, width - minOffset);
                offsetY = 0;
                matrix.postRotate(90);
                break;

            // NONE falls here, so a leg is still drawn, on the left edge.
            default:
                offsetX = 0;
                offsetY = Math.min(actualOffset, height - minOffset);
                break;
        }

        // Translate matrix to the right place
        matrix.postTranslate(offsetX, offsetY);

        return matrix;
    }

    /**
     * This only stores the values and does not redraw; they take effect at the next onDraw.
     */
    public void setLeg(final BubbleLegOrientation bubbleOrientation, final float bubbleOffset) {
        this.legOffset = bubbleOffset;
        this.legOrientation = bubbleOrientation;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final float width = canvas.getWidth();
        final float height = canvas.getHeight();

        // The path is rebuilt from scratch on every draw with the current canvas size.
        bubblePath.rewind();
        bubblePath.addRoundRect(new RectF(bubblePadding, bubblePadding, width - bubblePadding, height - bubblePadding), cornerRadius, cornerRadius,
                                Path.Direction.CW);
        bubblePath.addPath(legPath, computeLegMatrix(width, height));
        canvas.drawPath(bubblePath, bubblePaint);

        // The white fill is shrunk about the centre so a rim of the bubble color stays visible.
        // Example: width 400 and stroke 2 give a scale of 0.995, or 1 px per side.
        canvas.scale((width - strokeWidth) / width, (height - strokeWidth) / height,
                     width / 2, height / 2);
        canvas.drawPath(bubblePath, gradientPaint);

    }

    public enum BubbleLegOrientation {
        TOP,//Draw the leg at the top
        LEFT,//Draw the leg at the left
        RIGHT,//Draw the leg at the right
        BOTTOM,//Draw the leg at the bottom
        NONE
    }
}
