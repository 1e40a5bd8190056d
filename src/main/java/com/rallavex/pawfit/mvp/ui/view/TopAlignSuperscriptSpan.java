/*
 * Superscript span that draws text at 1/sizeDivisor of its size and raises it so its top meets the
 * top of the surrounding text, lowered by shiftPercentage of the gap. Measuring applies the same
 * change as drawing, so the layout matches what is drawn.
 */
package com.rallavex.pawfit.mvp.ui.view;

import android.text.TextPaint;
import android.text.style.SuperscriptSpan;

/**
 * 上闭合，对齐上标
 */
public class TopAlignSuperscriptSpan extends SuperscriptSpan {
    protected int sizeDivisor = 2;
    protected float shiftPercentage = 0;

    public TopAlignSuperscriptSpan() {
    }

    /**
     * Accepts only values strictly between 0 and 1; anything else leaves the shift at 0.
     */
    public TopAlignSuperscriptSpan(float shiftPercentage) {

        if (0 < shiftPercentage && shiftPercentage < 1)
            this.shiftPercentage = shiftPercentage;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // Read before the size change, since reading afterwards would give the smaller ascent.
        float originAscent = tp.ascent();
        tp.setTextSize(tp.getTextSize() / sizeDivisor);
        float ascent2 = tp.getFontMetrics().ascent;
        // Adds (1 - shift) * (originAscent - ascent2). Ascent is negative, so with -40 before and
        // -20 after halving and a shift of 0, the baseline moves by -20, raising the small text
        // until both tops align. A shift of 0.5 moves it by -10.
        tp.baselineShift = (int) (tp.baselineShift + (originAscent - originAscent * shiftPercentage - (ascent2 - shiftPercentage * ascent2)));
    }

    @Override
    public void updateMeasureState(TextPaint ds) {
        updateDrawState(ds);
    }

}
