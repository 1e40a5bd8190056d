/*
 * A LinearLayout that keeps the left, top and right system-window insets in an array and zeroes
 * them before the superclass handles the rest, so only the bottom inset can pad the layout.
 */
package com.rallavex.pawfit.mvp.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.jetbrains.annotations.NotNull;

public class FixLinearLayout extends LinearLayout {


    /**
     * Index 3 is never written and stays 0; getInsets returns this same array.
     */
    private int[] insets = new int[4];

    public FixLinearLayout(Context context) {
        this(context, null);
    }

    public FixLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public FixLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final boolean fitSystemWindows(@NotNull Rect insets) {
        this.insets[0] = insets.left;
        this.insets[1] = insets.top;
        this.insets[2] = insets.right;
        insets.left = 0;
        insets.top = 0;
        insets.right = 0;
        return super.fitSystemWindows(insets);
    }

    public final int[] getInsets() {
        return insets;
    }
}
