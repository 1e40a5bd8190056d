/*
 * Reserves space after each RecyclerView child through item offsets and paints a divider drawable
 * into that space on every draw pass. The drawable comes from the theme's listDivider or from the
 * caller. It is sized by an explicit height or width when that is above zero, and by its intrinsic
 * size otherwise. VERTICAL reserves bottom space and draws horizontal strips; HORIZONTAL reserves
 * right space and draws vertical ones.
 */
package com.rallavex.pawfit.mvp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @ClassName DividerItemDecoration
 * @Description 分隔线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Must be non-null. The size fallbacks and both draw methods dereference it, and the theme
     * constructor stores whatever the listDivider attribute resolves to.
     */
    private Drawable divider;
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private int orientation;
    //不规则尺寸
    private int dividerHeight, dividerWidth;

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;


    /**
     * A positive explicit height wins and zero or negative falls back to the drawable. With height
     * 0 and an intrinsic height of 2 the offset is 2 px; after setDividerHeight(4) it is 4.
     */
    private int getDividerHeight() {
        return dividerHeight > 0 ? dividerHeight : divider.getIntrinsicHeight();
    }

    private int getDividerWidth() {
        return dividerWidth > 0 ? dividerWidth : divider.getIntrinsicWidth();
    }

    /**
     * 默认分割线：使用主题的 listDivider
     */
    public DividerItemDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    /**
     * 自定义分割线Drawable
     */
    public DividerItemDecoration(Context context, int orientation, Drawable divider) {
        this.divider = divider;
        setOrientation(orientation);
    }

    /**
     * Only the two LinearLayout constants are accepted; anything else throws before the field
     * changes, so the old orientation is kept.
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, getDividerHeight());
        } else {
            outRect.set(0, 0, getDividerWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final float translationX = child.getTranslationX();
            // The strip starts past the child's right margin and follows its animated X
            // translation. Right 300, margin 8, translation 0.4 and width 2 give bounds 308 to
            // 310, spanning the padded height.
            final int left = child.getRight() + params.rightMargin + Math.round(translationX);
            final int right = left + getDividerWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);

        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final float translationY = child.getTranslationY();
            // Same rule on the other axis: bottom 500, margin 0 and translation -1.6 (rounded to
            // -2) put a 2 px line at 498 to 500 across the padded width.
            final int top = child.getBottom() + params.bottomMargin
                    + Math.round(translationY);

            final int bottom = top + getDividerHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
