// Replacement for stepper-indicator (not served): a row of step dots with the current one marked.
package com.badoualy.stepperindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class StepperIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val done = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#3F7FE6") }
    private val todo = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    var stepCount = 2
        private set
    var currentStep = 0
        private set

    fun setStepCount(stepCount: Int) {
        require(stepCount >= 2) { "stepCount must be >= 2" }
        this.stepCount = stepCount
        currentStep = currentStep.coerceAtMost(stepCount - 1)
        invalidate()
    }

    fun setCurrentStep(currentStep: Int) {
        this.currentStep = currentStep.coerceIn(0, stepCount)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 4f
        val gap = (width - 2 * radius) / (stepCount - 1)
        for (i in 0 until stepCount) {
            val x = radius + i * gap
            if (i < stepCount - 1) canvas.drawRect(x, height / 2f - 1, x + gap, height / 2f + 1, if (i < currentStep) done else todo)
            canvas.drawCircle(x, height / 2f, radius, if (i <= currentStep) done else todo)
        }
    }
}
