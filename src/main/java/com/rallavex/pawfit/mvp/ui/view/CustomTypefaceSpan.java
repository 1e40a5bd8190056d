/*
 * Applies a given Typeface to text and fakes any bold or italic that the paint's previous typeface
 * had but the new one lacks. It runs for both drawing and measuring, so measured widths match the
 * drawn text.
 */
package com.rallavex.pawfit.mvp.ui.view;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Style the text with a font family and a specific typeface (regular, bold, italic).
 */
public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface newType;

    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        newType = type;
    }

    private static void applyTypeface(Paint paint, Typeface tf) {
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? 0 : old.getStyle();
        // Style bits present before but absent from tf are faked: an old BOLD_ITALIC with a NORMAL
        // tf gives fake 3, which sets both fake bold and a -0.25 skew.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(tf);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, newType);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, newType);
    }
}
