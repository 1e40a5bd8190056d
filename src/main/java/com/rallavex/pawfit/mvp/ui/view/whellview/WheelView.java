/*
 * Draws a vertical wheel of text rows whose scroll offset pos decides which row sits in the centre
 * band. onDraw places the rows around pos and shrinks and greys each one by its distance from the
 * centre. During a drag, touch events change pos directly; on release the wheel flings through the
 * OverScroller, snaps to the nearest row, or animates a tapped step. computeScroll moves pos each
 * frame and reports onItemScrolled while the wheel scrolls freely. The settling flag tells it
 * whether the end of an animation should start a snap, after a fling, or finish one, which sets
 * selected and calls onItemSelected. setData, updateData and setDefault all go through moveTo,
 * which jumps without any callback.
 */
package com.rallavex.pawfit.mvp.ui.view.whellview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.rallavex.pawfit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel of text items (the date, time, age and value pickers). The item in the
 * middle band is the selected one; a drag or fling scrolls the items and always settles on one,
 * then the listener hears onItemSelected. setDefault moves the wheel without telling the listener.
 */
public class WheelView extends View {

    /**
     * onItemScrolled fires during a drag or fling each time the centred index changes;
     * onItemSelected fires once a snap to a row completes.
     */
    public interface OnSelectListener {
        void onItemSelected(int index, String text);

        void onItemScrolled(int index, String text);
    }

    private final List<String> data = new ArrayList<>();
    private int selected = 0;
    /**
     * Number of visible rows; the constructor turns an even value odd so one row sits in the
     * middle, e.g. 4 becomes 5.
     */
    private int itemNumber = 5;
    /**
     * Height of one row in px, by default 40dp; every resting pos is a multiple of it.
     */
    private float unitHeight;
    private float normalTextSize;
    private float selectedTextSize;
    private int normalTextColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;
    private int lineColor = Color.LTGRAY;
    private float lineHeight;
    private int maskLightColor = Color.TRANSPARENT;
    private int maskDarkColor = Color.TRANSPARENT;
    private boolean enable = true;
    /**
     * When set, indices wrap around the list and pos may range over half the int range in either
     * direction.
     */
    private boolean cyclic = false;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint();
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private OnSelectListener listener;

    /** Scroll position of the content in px: item i is centred when pos == i * unitHeight. */
    private int pos = 0;
    private float lastY;
    private float downY;
    private boolean dragging = false;
    /**
     * True while the scroller runs a snap or tap animation, so computeScroll ends it with
     * finishSettle rather than another settle.
     */
    private boolean settling = false;
    /**
     * Reset to -1 when a drag starts, so the first centred index of that drag is reported even if
     * it did not change.
     */
    private int lastScrolledIndex = -1;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        unitHeight = 40 * density;
        lineHeight = density;
        normalTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        // Each attribute given in XML overrides the density-based default computed just above.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelView, defStyleAttr, 0);
        itemNumber = a.getInt(R.styleable.WheelView_itemNumber, itemNumber);
        if (itemNumber % 2 == 0) itemNumber++;
        unitHeight = a.getDimension(R.styleable.WheelView_unitHeight, unitHeight);
        lineHeight = a.getDimension(R.styleable.WheelView_lineHeight, lineHeight);
        normalTextSize = a.getDimension(R.styleable.WheelView_normalTextSize, normalTextSize);
        selectedTextSize = a.getDimension(R.styleable.WheelView_selectedTextSize, selectedTextSize);
        normalTextColor = a.getColor(R.styleable.WheelView_normalTextColor, normalTextColor);
        selectedTextColor = a.getColor(R.styleable.WheelView_selectedTextColor, selectedTextColor);
        lineColor = a.getColor(R.styleable.WheelView_lineColor, lineColor);
        maskLightColor = a.getColor(R.styleable.WheelView_maskLightColor, maskLightColor);
        maskDarkColor = a.getColor(R.styleable.WheelView_maskDarkColor, maskDarkColor);
        enable = a.getBoolean(R.styleable.WheelView_isEnable, enable);
        cyclic = a.getBoolean(R.styleable.WheelView_isCyclic, cyclic);
        a.recycle();
        textPaint.setTextAlign(Paint.Align.CENTER);
        scroller = new OverScroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
        maxFlingVelocity = config.getScaledMaximumFlingVelocity();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /** Replaces the items; the selection goes back to the first one. */
    public void setData(List<String> items) {
        data.clear();
        if (items != null) data.addAll(items);
        moveTo(0);
    }

    /** Replaces the items, keeping the selected index where the new list still has it. */
    public void updateData(ArrayList<String> items) {
        int keep = selected;
        data.clear();
        if (items != null) data.addAll(items);
        // Example: with row 7 selected and a new list of 5 items, row 4 is selected; with an empty
        // list, row 0.
        moveTo(Math.min(keep, Math.max(0, data.size() - 1)));
    }

    /** Shows item [index] as the selected one; the listener is not told. */
    public void setDefault(int index) {
        // An index out of range is ignored, so on empty data every call does nothing.
        if (index < 0 || index >= data.size()) return;
        moveTo(index);
    }

    public int getSelected() {
        return selected;
    }

    public String getSelectedText() {
        return selected < data.size() ? data.get(selected) : null;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    /** Colours of the band lines, the other items' text, the selected text, and the top and bottom masks. */
    public void setWheelColors(int lineColor, int normalTextColor, int selectedTextColor, int maskLightColor, int maskDarkColor) {
        this.lineColor = lineColor;
        this.normalTextColor = normalTextColor;
        this.selectedTextColor = selectedTextColor;
        this.maskLightColor = maskLightColor;
        this.maskDarkColor = maskDarkColor;
        invalidate();
    }

    /**
     * Stops any fling or snap and clears both flags, so a pending animation cannot end later in
     * finishSettle and fire onItemSelected.
     */
    private void moveTo(int index) {
        scroller.forceFinished(true);
        settling = false;
        dragging = false;
        selected = Math.max(0, index);
        pos = Math.round(selected * unitHeight);
        invalidate();
    }

    private int size() {
        return data.size();
    }

    /** The index of the item whose band holds the given scroll position. */
    private int indexAt(int position) {
        // Rounding gives a position more than half a row past an item to the next one: with
        // unitHeight 40, pos 70 gives 1.75, so 2. In cyclic mode raw -1 with 5 items maps to ((-1
        // % 5) + 5) % 5 = 4.
        int raw = Math.round(position / unitHeight);
        if (size() == 0) return 0;
        if (cyclic) return ((raw % size()) + size()) % size();
        return Math.max(0, Math.min(size() - 1, raw));
    }

    private int minPos() {
        // Halving the int limits leaves room for the pos arithmetic in drags and flings.
        return cyclic ? Integer.MIN_VALUE / 2 : 0;
    }

    private int maxPos() {
        // The last item centred: 5 items of 40px give 160.
        return cyclic ? Integer.MAX_VALUE / 2 : Math.round(Math.max(0, size() - 1) * unitHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Asks for itemNumber rows plus padding; resolveSize lets an exact or smaller at-most spec
        // from the parent win.
        int wanted = Math.round(itemNumber * unitHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float bandTop = centerY - unitHeight / 2;
        float bandBottom = centerY + unitHeight / 2;
        if (size() > 0) {
            int centre = Math.round(pos / unitHeight);
            // One extra row on each side, so rows partly entering at the edges are drawn too; with
            // 5 rows, half is 3 and 7 rows are drawn.
            int half = itemNumber / 2 + 1;
            for (int i = centre - half; i <= centre + half; i++) {
                if (!cyclic && (i < 0 || i >= size())) continue;
                String text = data.get(((i % size()) + size()) % size());
                // Screen centre of row i; distance is clamped to 1 beyond one row away, so text
                // size eases from selected to normal over one row, while the colour switches at
                // half a row.
                float y = centerY + i * unitHeight - pos;
                float distance = Math.min(1f, Math.abs(y - centerY) / unitHeight);
                textPaint.setTextSize(selectedTextSize + (normalTextSize - selectedTextSize) * distance);
                textPaint.setColor(distance < 0.5f ? selectedTextColor : normalTextColor);
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                // Moving the baseline by -(ascent + descent) / 2 centres the glyphs vertically on
                // y.
                canvas.drawText(text, centerX, y - (fm.ascent + fm.descent) / 2, textPaint);
            }
        }
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineHeight);
        canvas.drawLine(0, bandTop, getWidth(), bandTop, linePaint);
        canvas.drawLine(0, bandBottom, getWidth(), bandBottom, linePaint);
        // Masks are drawn only when a colour is set; the top one fades from the light colour to
        // its fully transparent form at the band, the bottom one from transparent to the dark
        // colour.
        if (maskLightColor != Color.TRANSPARENT || maskDarkColor != Color.TRANSPARENT) {
            maskPaint.setShader(new LinearGradient(0, 0, 0, bandTop, maskLightColor,
                    maskLightColor & 0x00FFFFFF, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, getWidth(), bandTop, maskPaint);
            maskPaint.setShader(new LinearGradient(0, bandBottom, 0, getHeight(),
                    maskDarkColor & 0x00FFFFFF, maskDarkColor, Shader.TileMode.CLAMP));
            canvas.drawRect(0, bandBottom, getWidth(), getHeight(), maskPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a disabled or empty wheel leave the gesture to other views.
        if (!enable || size() == 0) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                settling = false;
                lastY = downY = event.getY();
                dragging = false;
                // Keeps a parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Movement must pass the touch slop before it counts as a drag; otherwise the
                // release is treated as a tap.
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                    lastScrolledIndex = -1;
                }
                if (dragging) {
                    // A finger moving down (y grows) lowers pos, bringing earlier items down; the
                    // result is clamped to the allowed range.
                    pos = Math.max(minPos(), Math.min(maxPos(), Math.round(pos - (y - lastY))));
                    lastY = y;
                    notifyScrolled();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Velocity in px per second, capped at the maximum fling speed.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getYVelocity();
                if (dragging && Math.abs(velocity) > minFlingVelocity) {
                    // pos grows opposite to the finger, so the velocity is negated; settling stays
                    // false, so computeScroll reports scrolling and snaps when the fling ends.
                    scroller.fling(0, pos, 0, Math.round(-velocity), 0, 0, minPos(), maxPos());
                    postInvalidateOnAnimation();
                } else if (dragging) {
                    settle();
                } else {
                    // A tap above or below the band moves to the item that was tapped.
                    int steps = Math.round((event.getY() - getHeight() / 2f) / unitHeight);
                    // Example: height 200 and unitHeight 40, a tap at y 180 gives round(80 / 40) =
                    // 2 rows down from the current row, clamped to the range.
                    int target = Math.max(minPos(), Math.min(maxPos(), Math.round((Math.round(pos / unitHeight) + steps) * unitHeight)));
                    scroller.startScroll(0, pos, 0, target - pos, 200);
                    // Marks the tap animation as a snap, so its end goes straight to finishSettle.
                    settling = true;
                    postInvalidateOnAnimation();
                }
                recycleTracker();
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                recycleTracker();
                dragging = false;
                // A cancelled gesture still snaps to the nearest row.
                settle();
                return true;
            default:
                return true;
        }
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void notifyScrolled() {
        int index = indexAt(pos);
        if (index != lastScrolledIndex) {
            lastScrolledIndex = index;
            if (listener != null) listener.onItemScrolled(index, data.get(index));
        }
    }

    /** Scrolls to the nearest item's band, then reports it as selected. */
    private void settle() {
        // The nearest row boundary: pos 100 with unitHeight 40 gives round(2.5) = 3, so 120.
        int target = Math.round(Math.round(pos / unitHeight) * unitHeight);
        settling = true;
        if (target == pos) {
            finishSettle();
        } else {
            scroller.startScroll(0, pos, 0, target - pos, 200);
            postInvalidateOnAnimation();
        }
    }

    private void finishSettle() {
        settling = false;
        selected = indexAt(pos);
        // In cyclic mode pos is pulled back to selected * unitHeight, so it does not drift far
        // from zero after many turns.
        if (cyclic) pos = Math.round(selected * unitHeight);
        invalidate();
        // The size check stops data.get from running on an empty list.
        if (listener != null && size() > 0) listener.onItemSelected(selected, data.get(selected));
    }

    @Override
    public void computeScroll() {
        // Runs each frame while an animation is invalidating the view; when a fling ends it starts
        // a snap, and when a snap ends it selects the row.
        if (scroller.computeScrollOffset()) {
            pos = scroller.getCurrY();
            if (!settling) notifyScrolled();
            invalidate();
            if (scroller.isFinished()) {
                if (settling) finishSettle(); else settle();
            }
        } else if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
    }
}
