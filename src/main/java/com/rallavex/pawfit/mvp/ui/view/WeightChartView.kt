/*
 * Draws a pet's weight over a row of time slots from WeightChartData, with y-axis labels and
 * gridlines, column labels, a gradient fill under the weight line, ringed point markers and a goal
 * line marked by a star. onSizeChanged derives the chart geometry that onDraw, columnX, valueToY
 * and findColumnAt all read, and onDraw also narrows touchSpace for hit testing. A long press
 * (held 200 ms) starts selection: the view asks its parent not to intercept, reports each newly
 * touched slot that has an item through onWeightItemTouchListener as the finger moves, and calls
 * onScrollEndListener on lift. Nothing is drawn until the view has a size and both pet and
 * weightChartData are set.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.drawTextAtCenter
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getBitmap
import com.rallavex.pawfit.ext.getColorInView
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.setTextSizeToFitBounds
import com.rallavex.pawfit.mvp.model.jsonbean.WeightChartData
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.Weight
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.WeightUnit

import kotlin.math.max
import kotlin.math.min

/**
 * JvmOverloads generates the one-, two- and three-argument View constructors used by code and
 * layout inflation; IThemeView supplies the setDarkMode hook overridden at the end.
 */
class WeightChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttributes: Int = 0
) : View(context, attrs, defStyleAttributes),
    IThemeView {

    //region value
    var pet: BasePetRecord? = null
    /**
     * The property below already compiles to a JVM setter with this name and parameter type, so
     * JvmName gives this function a different Java name to avoid a signature clash; the listener
     * and unit setters follow the same pattern.
     */
    @JvmName("putWeightChartData")
    fun setWeightChartData(value: WeightChartData) {
        weightChartData = value
    }

    /**
     * Supplies slots, labels, items and the goal weight for every draw and hit test; while it is
     * null onDraw draws nothing and touches select nothing.
     */
    var weightChartData: WeightChartData? = null
        set(value) {
            field = value
            // Assigning data schedules a redraw, whereas changes to pet or weightUnit only appear
            // on the next draw triggered some other way.
            invalidate()
        }

    /**
     * Horizontal span from the first to the last slot centre, set in onSizeChanged and zero until
     * the view is first sized.
     */
    private var chartWidth = 0f
    private var chartLeft = 0f

    /**
     * Height of the plotting area; chartBottom is the y where weight zero is drawn.
     */
    private var chartHeight = 0f
    private var chartBottom = 0f

    /**
     * Top of the y axis from the latest draw, five times the niceStep result.
     */
    private var yScaleMax = 0

    @JvmName("putOnWeightItemTouchListener")
    fun setOnWeightItemTouchListener(value: (touchX: Float, WeightChartData, Int) -> Unit) {
        onWeightItemTouchListener = value
    }

    /**
     * Receives the x of the slot centre, the data and the slot index.
     */
    var onWeightItemTouchListener: ((touchX: Float, WeightChartData, Int) -> Unit)? = null
    @JvmName("putOnScrollEndListener")
    fun setOnScrollEndListener(value: () -> Unit) {
        onScrollEndListener = value
    }

    /**
     * Called on lift after any gesture in which the long press fired.
     */
    var onScrollEndListener: (() -> Unit)? = null

    /**
     * True only once the long press landed on a slot holding an item; move events re-select only
     * while it holds.
     */
    var handleTouch = false
    private var longPressed = false
    /**
     * Position of the down event, read by the delayed long-press runnable, which has no event of
     * its own.
     */
    private var touchX = 0f
    private var touchY = 0f

    /**
     * Slot last reported during this gesture; reset to null on each down so the first hit of a
     * gesture always reaches the listener.
     */
    private var selectedIndex: Int? = null

    private var viewWidth = 0
    private var viewHeight = 0

    private val rowTitleWidth by lazy {
        dpToPxInView(30f).toFloat()
    }
    private val columTitleHeight by lazy {
        dpToPxInView(20f).toFloat()
    }

    private val lineHeight by lazy {
        dpToPxInView(1F).toFloat()
    }
    private val linePath = Path()
    private val fillPath = Path()
    /**
     * Width of the hit window around each slot centre; starts at maxTouchSpace and onDraw narrows
     * it to the slot spacing so neighbouring windows do not overlap.
     */
    private var touchSpace = 0f

    private val textPadding by lazy {
        dpToPxInView(1F).toFloat()
    }

    private val star by lazy {
        getBitmap(R.drawable.ic_weight_goal_star)
    }

    //endregion

    //region format

    private val maxTouchSpace by lazy {
        dpToPxInView(30F).toFloat()
    }
    private val columnPaddingEnd by lazy {
        dpToPxInView(40F).toFloat()
    }

    private val columnPaddingStart by lazy {
        dpToPxInView(24F).toFloat()
    }

    // the chart left (start) offset on rowTitleWidth
    private val chartStartSpace by lazy {
        dpToPxInView(20F).toFloat()
    }

    private val columnTextSize by lazy {
        dpToPxInView(10F).toFloat()
    }

    private val starMarginStart by lazy {
        dpToPxInView(3F).toFloat()
    }

    @JvmName("putWeightUnit")
    fun setWeightUnit(value: WeightUnit) {
        weightUnit = value
    }

    var weightUnit: WeightUnit = WeightUnit.KG

    //endregion

    //region paint

    private val columTitleTextPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#A2A4AA")
            this.textAlign = Paint.Align.LEFT
        }
    }

    private val rawTitleTextPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#A2A4AA")
            this.textAlign = Paint.Align.CENTER
        }
    }

    private val goalWeightPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = Color.parseColor("#49D02A")
            this.style = Paint.Style.STROKE
            this.strokeWidth = dpToPxInView(2F).toFloat()
        }
    }

    private val splitColorLight by lazy {
        Color.parseColor("#E3E3E3")
    }

    private val splitColorDark by lazy {
        Color.parseColor("#A2A4AA")
    }

    /**
     * Read through darkUtils on every access, but splitLinePaint captures it once when first built
     * and is refreshed only by setDarkMode.
     */
    private val splitLineColor: Int
        get() = darkUtils.pickColor(splitColorLight, splitColorDark)

    private val splitLinePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = splitLineColor
            this.style = Paint.Style.STROKE
            this.strokeWidth = lineHeight
        }
    }

    private val linePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = getColorInView(R.color.colorPrimaryDark)
            this.style = Paint.Style.STROKE
            this.strokeWidth = dpToPxInView(3f).toFloat()
            this.strokeCap = Paint.Cap.ROUND
            this.strokeJoin = Paint.Join.ROUND
        }
    }

    private val bgPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.style = Paint.Style.FILL_AND_STROKE
        }
    }

    private val pointOutsidePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = getColorInView(R.color.colorPrimaryDark)
            this.style = Paint.Style.FILL_AND_STROKE
        }
    }

    private val pointInsidePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = getColorInView(R.color.white)
            this.style = Paint.Style.FILL_AND_STROKE
        }
    }

    //endregion

    private val cellRect = RectF()


    /**
     * The listener refers to longPressRunnable and longPressDelay, declared further down, but
     * reads them only when an event arrives, after construction has set them.
     */
    init {
        touchSpace = maxTouchSpace
        setOnTouchListener { view, event ->
            when (event.action) {
                // A down clears the previous gesture and starts the long-press timer; returning
                // true keeps later move and up events coming to this listener.
                MotionEvent.ACTION_DOWN -> {
                    // Do immediate actions on down
                    longPressed = false
                    handleTouch = false
                    selectedIndex = null
                    touchX = event.x
                    touchY = event.y
                    // Schedule long press action for later
                    postDelayed(longPressRunnable, longPressDelay)
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    // Moves before the long press fires, or after it missed every item, change
                    // nothing.
                    if (longPressed && handleTouch) {
                        selectItemAt(event.x, event.y)
                    }
                    true
                }

                MotionEvent.ACTION_UP -> {
                    // Lifting before longPressDelay removes the pending runnable, so a quick tap
                    // never selects.
                    removeCallbacks(longPressRunnable)

                    if (longPressed) {
                        if (handleTouch) {
                            // Hands interception back to the parent after the request made in
                            // longPressRunnable.
                            parent?.requestDisallowInterceptTouchEvent(false)
                        }
                        onScrollEndListener?.invoke()
                    }

                    longPressed = false
                    true
                }

                MotionEvent.ACTION_CANCEL -> {
                    // Cancel drops the pending runnable like up does but calls no listener.
                    removeCallbacks(longPressRunnable)
                    longPressed = false
                    true
                }

                else -> {
                    false
                }
            }
        }
    }

    // Y-axis step, rounded so that five steps reach above maxWeight
    fun niceStep(maxWeight: Double): Int {
        // Under 5 the axis always runs 0 to 5; from 50 up the step is a multiple of 5, e.g. 60
        // gives (2 + 1) * 5 = 15 and a top of 75.
        return when {
            maxWeight < 5 -> 1
            // For 12, 12 / 5 truncates to 2, plus 1 gives 3, raised to 4, so labels run 0 to 20;
            // 40 gives 9, raised to 10, for a top of 50.
            maxWeight < 50 -> {
                ((maxWeight / 5).toInt() + 1)
                    .let {
                        when (it) {
                            // Results here range from 1 to 10; only 3, 7 and 9 are moved up, the
                            // rest pass through.
                            3 -> 4
                            7 -> 8
                            9 -> 10
                            else -> it
                        }
                    }
            }
            else -> {
                ((maxWeight / 25).toInt() + 1) * 5
            }

        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops a pending long press so the runnable does not run after the view has left its
        // window.
        removeCallbacks(longPressRunnable)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (viewWidth == 0 || viewHeight == 0) {
            return
        }

        val pet = pet ?: return
        val data = weightChartData ?: return

        val itemCount = data.getSlotCount()
        if (itemCount <= 0) {
            return
        }

        // Spacing between slot centres; e.g. chartWidth 600 px with 31 slots gives 20 px, and
        // touchSpace becomes the smaller of 30 dp and 20 px.
        val itemWidth = chartWidth / (itemCount - 1)
        touchSpace = min(maxTouchSpace, itemWidth)

        // Label cells are sized by label count, not slot count, so 600 px and 6 labels give cells
        // 100 px wide minus padding, each centred on its slot; slots with blank labels draw
        // nothing.
        val columnTextWidth = chartWidth / data.getLabelCount() - 2 * textPadding

        var columnTitleStartX = chartLeft

        // All column labels are skipped when a cell would be narrower than 2 px.
        if (columnTextWidth >= 2f) {
            for (i in 0..<itemCount) {
                cellRect.set(
                    columnTitleStartX - columnTextWidth / 2,
                    viewHeight - columTitleHeight,
                    columnTitleStartX + columnTextWidth / 2,
                    viewHeight.toFloat()
                )
                val showTimeText = data.getLabelAt(i)
                if (showTimeText.isNotBlank()) {
                    rawTitleTextPaint.setTextSizeToFitBounds(
                        columnTextSize,
                        showTimeText,
                        cellRect.width(),
                        cellRect.height()
                    )
                    canvas.drawTextAtCenter(
                        showTimeText,
                        cellRect,
                        rawTitleTextPaint
                    )
                }
                columnTitleStartX += itemWidth
            }
        }

        val maxWeight = data.findMaxWeight(pet, weightUnit)
        // The y axis always spans five steps from zero; the largest weight findMaxWeight reports
        // for this pet and unit picks the step.
        val yStep = niceStep(maxWeight)
        val yScaleMax = 5 * yStep
        this.yScaleMax = 5 * yStep
        val columnTitleStartY = chartBottom

        val rowScaleSpace = chartHeight / 5

        val columnTitleEndX = columnPaddingStart + rowTitleWidth

        var columnTitleEndY = columnTitleStartY

        val columnTextHeight = columTitleHeight

        // Six gridlines labelled 0, step, up to 5 * step, rising from chartBottom by chartHeight /
        // 5 each time; each line runs through the centre of its label cell.
        for (i in 0..5) {
            cellRect.set(
                columnPaddingStart,
                columnTitleEndY - columnTextHeight / 2,
                columnTitleEndX,
                columnTitleEndY + columnTextHeight / 2
            )
            val showWeightText = "${i * yStep}"
            columTitleTextPaint.setTextSizeToFitBounds(
                columnTextSize,
                showWeightText,
                cellRect.width(),
                cellRect.height()
            )
            canvas.drawTextAtCenter(
                showWeightText,
                cellRect,
                columTitleTextPaint
            )

            canvas.drawLine(
                chartLeft,
                cellRect.centerY(),
                chartLeft + chartWidth,
                cellRect.centerY(),
                splitLinePaint
            )
            columnTitleEndY -= rowScaleSpace
        }

        // Both paths are reused members, so they are cleared before each rebuild.
        linePath.reset()
        fillPath.reset()

        var validPointCount = 0
        var firstPointX = 0f
        var lastPointX = 0f
        var topY = chartBottom

        // Slots with a null item are skipped, so the line joins the recorded points on either side
        // of a gap; topY keeps the highest point as the gradient's start.
        for (i in 0..<itemCount) {
            val item = data.getItemAt(i)
            if (item != null) {
                val weight = item.getWeightIn(weightUnit)
                val px = columnX(i, itemCount)
                val py = valueToY(weight, yScaleMax)
                topY = min(topY, py)
                if (validPointCount == 0) {
                    linePath.moveTo(px, py)
                    firstPointX = px
                } else {
                    linePath.lineTo(px, py)
                    // lastPointX is set only from the second point on, which is why the fill below
                    // needs at least two points.
                    lastPointX = px
                }
                validPointCount++
            }
        }

        // With no recorded weights only the goal line is drawn.
        if (validPointCount <= 0) {
            drawGoalWeight(canvas, data.overrideWeight, yScaleMax)
            return
        }

        // Marker radius is half of chartWidth / 31, capped at 5.5 dp and then floored at 6 px;
        // e.g. chartWidth 310 px gives 5, raised to 6, an inner radius of 4 and a line stroke of
        // 2.
        val width = (chartWidth / 31).toFloat()
        val maxCircleRadius = dpToPxInView(11f) / 2f
        val minCircleRadius = 6f
        val radiusSize = (width / 2).coerceAtMost(maxCircleRadius).coerceAtLeast(minCircleRadius)
        val radiusSizeInside = radiusSize * 2 / 3
        linePaint.strokeWidth = radiusSize / 3

        // The fill closes the line down to chartBottom below the first and last points and fades
        // from topY to the baseline; the order puts the fill under the goal line and the goal line
        // under the weight line.
        if (validPointCount > 1) {
            fillPath.addPath(linePath)
            fillPath.lineTo(lastPointX, chartBottom)
            fillPath.lineTo(firstPointX, chartBottom)
            fillPath.close()

            val shader = LinearGradient(
                0f, topY,
                0f, chartBottom,
                Color.parseColor("#8FF7941D"),
                getColorInView(R.color.transparent),
                Shader.TileMode.CLAMP
            )
            bgPaint.shader = shader
            canvas.drawPath(fillPath, bgPaint)

            drawGoalWeight(canvas, data.overrideWeight, yScaleMax)
            canvas.drawPath(linePath, linePaint)
        }else{
            drawGoalWeight(canvas, data.overrideWeight, yScaleMax)
        }


        // Markers come in a second pass so they sit above the line and goal; the smaller inner
        // circle over the outer one leaves a ring.
        for (i in 0..<itemCount) {
            val item = data.getItemAt(i)
            if (item != null) {
                val weight = item.getWeightIn(weightUnit)
                val px = columnX(i, itemCount)
                val py = valueToY(weight, yScaleMax)
                canvas.drawCircle(px, py, radiusSize, pointOutsidePaint)
                canvas.drawCircle(px, py, radiusSizeInside, pointInsidePaint)
            }
        }
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        // Horizontal margins total 114 dp: chartLeft sits 74 dp in, past the label column and
        // start paddings, and 40 dp stays free on the right.
        chartWidth = w - rowTitleWidth - columnPaddingStart - columnPaddingEnd - chartStartSpace
        chartLeft = rowTitleWidth + columnPaddingStart + chartStartSpace

        // One label height is reserved above the chart and one below for column labels; e.g. h of
        // 220 dp puts chartBottom at 200 dp and the chart top at 20 dp.
        chartHeight = h - columTitleHeight - columTitleHeight
        chartBottom = h - columTitleHeight
    }

    private fun columnX(index: Int, count: Int): Float {
        // Index 0 maps to chartLeft and index count - 1 to the right end; with 31 slots, index 15
        // lands halfway.
        val ratio = index.toFloat() / (count - 1)
        return chartLeft + chartWidth * ratio
    }

    private fun valueToY(value: Double, yScaleMax: Int): Float {
        // Zero maps to chartBottom and yScaleMax to chartBottom - chartHeight; with a top of 20, a
        // weight of 10 lands at mid-height.
        return chartBottom - chartHeight * (value / yScaleMax).toFloat()
    }

    /**
     * @return pair columnCenterX, index
     */
    private fun findColumnAt(x: Float, y: Float): Pair<Float, Int>? {
        val data = this.weightChartData ?: return null
        val count = data.getSlotCount()
        if (count < 1) return null
        // Uses the same spacing as onDraw and accepts a touch within touchSpace / 2 of a slot
        // centre, left edge excluded and right edge included; the first matching slot wins.
        val itemWidth = chartWidth / (count - 1)
        var columnStartX = chartLeft
        for (i in 0..<count) {
            if (x > columnStartX - touchSpace / 2
                && x <= columnStartX + touchSpace / 2
            ) {
                return Pair(columnStartX, i)
            }
            columnStartX += itemWidth
        }

        return null
    }

    private fun selectItemAt(x: Float, y: Float): Boolean {
        val data = this.weightChartData ?: run {
            return false
        }
        val (columnCenterX, index) = findColumnAt(x, y) ?: return false
        // Slots without an item cannot be selected, so the previous selection stays in place.
        if (data.getItemAt(index) == null) {
            return false
        }
        if (selectedIndex == null || selectedIndex != index) {
            onWeightItemTouchListener?.invoke(columnCenterX, data, index)
        }
        selectedIndex = index
        return true
    }

    private fun drawGoalWeight(canvas: Canvas, goal: Double?, yScaleMax: Int) {
        if (goal == null) {
            return
        }

        // The goal is taken as pounds and converted to the displayed unit before it is mapped to
        // y.
        val lb = Weight.convert(goal, WeightUnit.LB, weightUnit)
        val py = valueToY(lb, yScaleMax)
        // The star sits at a fixed x just right of the y labels, centred vertically on the goal
        // line.
        canvas.drawBitmap(
            star,
            rowTitleWidth + columnPaddingStart + starMarginStart,
            py - (star.height / 2),
            bgPaint
        )
        canvas.drawLine(chartLeft, py, chartLeft + chartWidth, py, goalWeightPaint)
    }

    private val longPressDelay = 200L

    /**
     * Runs longPressDelay after a down unless an up or cancel removed it first; it asks the parent
     * not to intercept, then tries to select at the down point, and handleTouch records whether
     * that hit an item.
     */
    private val longPressRunnable = Runnable {
        longPressed = true
        parent?.requestDisallowInterceptTouchEvent(true)
        handleTouch = selectItemAt(touchX, touchY)
    }

    /**
     * Only a call with dark false re-reads splitLineColor into the paint and redraws; a call with
     * true leaves the paint as it is.
     */
    override fun setDarkMode(dark: Boolean) {
        if (!dark) {
            splitLinePaint.color = splitLineColor
            invalidate()
        }
    }

}
