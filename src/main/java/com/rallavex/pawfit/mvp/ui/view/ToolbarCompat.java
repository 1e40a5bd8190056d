/*
 * Toolbar with preset navigation icons, a left margin on its first child, and dark or light color
 * presets. Each icon setter picks one of two drawables by API level. Each then goes through the
 * overridden setNavigationIcon, which also zeroes the first child's left margin when that child is
 * a TextView. initToolbar clears the title and sets that margin to 24 dp. Calling an icon or style
 * method afterwards therefore puts the margin back to zero.
 */
package com.rallavex.pawfit.mvp.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.common.util.DensityUtil;
import com.rallavex.pawfit.ext.ToolbarExtKt;

public class ToolbarCompat extends Toolbar {
    private int lastWidth;
    private int lastHeight;

    public ToolbarCompat(Context context) {
        this(context, null);
    }

    public ToolbarCompat(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolbarCompat(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * API 26 and up use the nav_ drawable and older versions the layer_ one; the other icon
     * setters follow the same split.
     */
    public void setBackIcon() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setNavigationIcon(R.drawable.nav_ic_back);
        } else {
            setNavigationIcon(R.drawable.layer_ic_back);

        }
    }

    public void setCloseIconWhite() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setNavigationIcon(R.drawable.nav_ic_close_white);
        } else {
            setNavigationIcon(R.drawable.layer_ic_close_white);

        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        lastWidth = w;
        lastHeight = h;
    }

    public void setBlackBackIcon() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setNavigationIcon(R.drawable.nav_ic_black_back);
        } else {
            setNavigationIcon(R.drawable.layer_ic_black_back);
        }
    }

    public void setCloseBlackIcon() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setNavigationIcon(R.drawable.nav_ic_close_black);
        } else {
            setNavigationIcon(R.drawable.layer_ic_close_black);
        }
    }

    @Override
    public void setNavigationIcon(@DrawableRes int resId) {
        super.setNavigationIcon(resId);
        setPaddingLeft(0);

    }


    /**
     * Affects only the first child, and only if it is a TextView; with no children or another view
     * type it does nothing. The value is in pixels, and the cast expects Toolbar's own
     * LayoutParams.
     */
    public void setPaddingLeft(@Px int px) {
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            if (child instanceof TextView) {
                ((LayoutParams)child.getLayoutParams()).leftMargin = px;
            }
        }
    }

    public void initToolbar() {
        setTitle("");
        // 24 dp is converted to pixels here; a later setNavigationIcon(int) resets it to 0.
        setPaddingLeft(DensityUtil.dpToPx(24f));
        ToolbarExtKt.applyToolbarInset(this);
    }

    /**
     * Dark bar: black background, white title and back icon.
     */
    public void setDarkStyle() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorBackgroundBlack));
        setTitleTextColor(Color.WHITE);
        // The icon is set last, so this also sets the first child's left margin to 0.
        setBackIcon();
    }

    /**
     * Light bar: white background, black title and back icon.
     */
    public void setLightStyle() {
        setBackgroundColor(Color.WHITE);
        setTitleTextColor(Color.BLACK);
        setBlackBackIcon();
    }

    /**
     * Back to the plain bar that initToolbar sets up.
     */
    public void resetStyle() {
        // Clears the title and restores the 24 dp margin. Background, title color and icon keep
        // their current values.
        initToolbar();
    }
}
