/*
 * Draws a circular status indicator with three states. While loading, onDraw spins a growing and
 * shrinking arc and calls invalidate itself on every frame. On success or failure, the shared
 * mainAnimator traces a ring, and chained animators then draw a tick or two cross strokes before
 * the listener is told the outcome. The animator callbacks write the progress fields, and onDraw
 * reads them, choosing its branch by status.
 */
package com.rallavex.pawfit.mvp.ui.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.ext.AnimatorExtKt;

import kotlin.Unit;

/**
 * @Description: 自定义包含旋转、加载成功、加载错误三种状态的View
 */
public class CustomStatusView extends View {
    /**
     * arcStart and arcSweep are the current arc in degrees, starting at the top (-90).
     * arcStartBase marks where the current grow-then-shrink cycle began, so arcStart ==
     * arcStartBase means the arc is still growing.
     */
    private int arcStart = -90;
    private int arcStartBase = -90;
    private int arcSweep = 120;
    //自定义状态对应的颜色
    private int primaryColor;
    private int successColor;
    private int failColor;

    //自定义属性，画笔宽度，圆环半径
    private float strokeWidth;

    private float radius;
    //自定义状态标志
    private StatusEnum status;
    //画笔
    private Paint paint;
    //成功和失败的圆环和对勾的路径
    private Path circlePath;
    /**
     * pathMeasure is reused for the ring and for each stroke, and segmentPath collects the partial
     * pieces that getSegment cuts from them.
     */
    private PathMeasure pathMeasure;
    private Path segmentPath;
    private Path tickPath;
    private Path crossPathSecond;
    private Path crossPath;
    //成功和失败圆环画图的进度
    private float circleProgress;
    //成功对勾的进度
    private float tickProgress;
    //失败两条线的进度
    private float crossProgress;
    /**
     * Each progress value runs from 0 to 1 and is the fraction of its path drawn. onDraw starts a
     * later shape only once the earlier value equals exactly 1, which ValueAnimator reaches on its
     * last frame.
     */
    private float crossProgressSecond;
    //圆环进度动画，其他动画在其结束后进行
    private ValueAnimator mainAnimator;

    private int rotation = 0;

    private void initMainAnimator() {
        // mainAnimator has no duration of its own: it takes 500 ms from the AnimatorSet that plays
        // it, and the same instance is reused by both result animations.
        mainAnimator = ValueAnimator.ofFloat(0, 1);
        mainAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                circleProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(primaryColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void initPaths() {
        circlePath = new Path();
        pathMeasure = new PathMeasure();
        segmentPath = new Path();
        tickPath = new Path();
        crossPathSecond = new Path();
        crossPath = new Path();
    }

    /**
     * Called before each result so the ring and strokes restart from nothing; the loading arc
     * fields are left as they are.
     */
    private void resetProgress() {
        tickProgress = 0f;
        circleProgress = 0f;
        crossProgressSecond = 0f;
        crossProgress = 0f;
        circlePath.reset();
        segmentPath.reset();
        crossPathSecond.reset();
        crossPath.reset();
        tickPath.reset();
    }

    /**
     * 动画形式呈现加载错误，动画结束后回调listener
     */
    private void animateToFailure() {
        ValueAnimator crossAnimator = ValueAnimator.ofFloat(0, 1);
        crossAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                crossProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        final ValueAnimator crossAnimatorSecond = ValueAnimator.ofFloat(0, 1);
        crossAnimatorSecond.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                crossProgressSecond = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        // Plays mainAnimator, then the first stroke, then the second. setDuration on the set gives
        // each 500 ms, so about 1.5 s pass before the listener receives false.
        animatorSet.play(crossAnimator).after(mainAnimator).before(crossAnimatorSecond);
        animatorSet.setDuration(500);
        // The callback returns Unit.INSTANCE because the extension takes a Kotlin function
        // returning Unit.
        AnimatorExtKt.addEndListener(animatorSet, () -> {
            if (loadingAniFinishListener != null) {
                loadingAniFinishListener.onLoadingFinished(false);
            }
            return Unit.INSTANCE;
        });
        animatorSet.start();
    }


    /**
     * 动画形式呈现加载成功，动画结束后回调listener
     */
    private void animateToSuccess() {
        ValueAnimator tickAnimator = ValueAnimator.ofFloat(0, 1);
        tickAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tickProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        // Ring, then tick, 500 ms each, so the listener receives true after about 1 s.
        animatorSet.play(tickAnimator).after(mainAnimator);
        animatorSet.setDuration(500);
        AnimatorExtKt.addEndListener(animatorSet, () -> {
            if (loadingAniFinishListener != null) {
                loadingAniFinishListener.onLoadingFinished(true);
            }
            return Unit.INSTANCE;
        });
        animatorSet.start();
    }

    private void setStatus(StatusEnum status) {
        this.status = status;
    }

    public OnLoadingAniFinishListener getOnLoadingAniFinishListener() {
        return loadingAniFinishListener;
    }

    public void showFailure() {
        resetProgress();
        setStatus(StatusEnum.LoadFailure);
        animateToFailure();
    }

    /**
     * Restores the primary colour and triggers a draw, because onDraw keeps requesting frames
     * itself for as long as the status stays Loading.
     */
    public void showLoading() {
        setStatus(StatusEnum.Loading);
        paint.setColor(primaryColor);
        invalidate();
    }

    public void showSuccess() {
        resetProgress();
        setStatus(StatusEnum.LoadSuccess);
        animateToSuccess();
    }

    public CustomStatusView(Context context) {
        this(context, null);
    }

    public CustomStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取自定义属性的值
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomStatusView, defStyleAttr, 0);
        // Attributes are read by index in R.styleable.CustomStatusView order. Primary and success
        // default to colorPrimary, failure to colorTextPrimaryRed, stroke width to 6 px and radius
        // to 100 px.
        primaryColor = typedArray.getColor(2, ContextCompat.getColor(context, R.color.colorPrimary));
        successColor = typedArray.getColor(1, ContextCompat.getColor(context, R.color.colorPrimary));
        failColor = typedArray.getColor(0, ContextCompat.getColor(context, R.color.colorTextPrimaryRed));
        strokeWidth = typedArray.getDimension(4, 6);
        radius = typedArray.getDimension(3, 100);
        typedArray.recycle();

        // The paint needs the stroke width and primary colour read above, so it is built after the
        // attributes.
        initPaint();
        initPaths();
        initMainAnimator();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (status == StatusEnum.Loading) {
            // Only the loading arc uses the padding; its square starts half a stroke in, so the
            // stroke stays inside the measured size.
            canvas.translate(getPaddingLeft(), getPaddingTop());
            // From the start values, the sweep grows by 6 per frame from 120 to 300. Then the
            // start advances 6 per frame while the sweep shrinks to 18. Once the start passes base
            // + 300 (216 when the base is -90), the base and start become 216 % 360, the sweep
            // restarts at 20, and it grows again.
            if (arcStart == arcStartBase) {
                arcSweep += 6;
            }
            if (arcSweep >= 300 || arcStart > arcStartBase) {
                arcStart += 6;
                if (arcSweep > 20) {
                    arcSweep -= 6;
                }
            }
            if (arcStart > arcStartBase + 300) {
                arcStartBase = arcStart = arcStart % 360;
                arcSweep = 20;
            }
            // The whole canvas also turns 4 degrees per frame around the arc's centre, which is
            // (radius + strokeWidth / 2, radius + strokeWidth / 2) after the padding translate.
            rotation += 4;
            canvas.rotate(rotation, radius + strokeWidth / 2, radius + strokeWidth / 2);
            canvas.drawArc(new RectF(strokeWidth / 2, strokeWidth / 2,
                            radius * 2 + strokeWidth / 2, radius * 2 + strokeWidth / 2),
                    arcStart, arcSweep, false, paint);
            // Requesting the next frame keeps the spinner moving without an animator, until the
            // status changes.
            invalidate();
        } else {
            // Result shapes are laid out in view coordinates, so the padding translate is not
            // applied.
            if (status == StatusEnum.LoadSuccess) {
                paint.setColor(successColor);
                // The centre uses getWidth() for both coordinates, and these int divisions
                // truncate before multiplying.
                circlePath.addCircle(getWidth() / 2, getWidth() / 2, radius, Path.Direction.CW);
                pathMeasure.setPath(circlePath, false);
                pathMeasure.getSegment(0, circleProgress * pathMeasure.getLength(), segmentPath, true);
                canvas.drawPath(segmentPath, paint);
                if (circleProgress == 1) {
                    // Tick points are fractions of the width; for a 240 px view they are (90,
                    // 120), (120, 144) and (160, 96).
                    tickPath.moveTo(getWidth() / 8 * 3, getWidth() / 2);
                    tickPath.lineTo(getWidth() / 2, getWidth() / 5 * 3);
                    tickPath.lineTo(getWidth() / 3 * 2, getWidth() / 5 * 2);
                    pathMeasure.nextContour();
                    pathMeasure.setPath(tickPath, false);
                    pathMeasure.getSegment(0, tickProgress * pathMeasure.getLength(), segmentPath, true);
                    canvas.drawPath(segmentPath, paint);
                }
            } else {
                paint.setColor(failColor);
                circlePath.addCircle(getWidth() / 2, getWidth() / 2, radius, Path.Direction.CW);
                pathMeasure.setPath(circlePath, false);
                pathMeasure.getSegment(0, circleProgress * pathMeasure.getLength(), segmentPath, true);
                canvas.drawPath(segmentPath, paint);
                if (circleProgress == 1) {
                    // The first cross stroke runs from upper right to lower left; for a 240 px
                    // view, that is (160, 80) to (80, 160).
                    crossPath.moveTo(getWidth() / 3 * 2, getWidth() / 3);
                    crossPath.lineTo(getWidth() / 3, getWidth() / 3 * 2);
                    pathMeasure.nextContour();
                    pathMeasure.setPath(crossPath, false);
                    pathMeasure.getSegment(0, crossProgress * pathMeasure.getLength(), segmentPath, true);
                    canvas.drawPath(segmentPath, paint);
                }

                // The second stroke begins only after the first is complete, matching the before()
                // order in animateToFailure.
                if (crossProgress == 1) {
                    crossPathSecond.moveTo(getWidth() / 3, getWidth() / 3);
                    crossPathSecond.lineTo(getWidth() / 3 * 2, getWidth() / 3 * 2);
                    pathMeasure.nextContour();
                    pathMeasure.setPath(crossPathSecond, false);
                    pathMeasure.getSegment(0, crossProgressSecond * pathMeasure.getLength(), segmentPath, true);
                    canvas.drawPath(segmentPath, paint);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //非EXACTLY模式下按圆环直径、画笔宽度和padding计算
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int w;
        int h;
        if (widthMode == MeasureSpec.EXACTLY) {
            w = widthSize;
        } else {
            // Without EXACTLY, the size is the diameter plus one stroke plus padding; radius 100,
            // stroke 6 and no padding give 206.
            w = (int) (radius * 2 + strokeWidth + getPaddingLeft() + getPaddingRight());
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            h = heightSize;
        } else {
            h = (int) (radius * 2 + strokeWidth + getPaddingTop() + getPaddingBottom());
        }

        setMeasuredDimension(w, h);

    }

    /**
     * Receives true for success and false for failure at the end of each result animation; it may
     * be null.
     */
    private OnLoadingAniFinishListener loadingAniFinishListener;

    public interface OnLoadingAniFinishListener {
        void onLoadingFinished(boolean success);
    }

    public void setOnLoadingAniFinishListener(OnLoadingAniFinishListener loadingAniFinishListener) {
        this.loadingAniFinishListener = loadingAniFinishListener;
    }
}
