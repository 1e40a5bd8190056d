/*
 * Keeps the app's light/dark setting and turns it into one effective flag, dark, which the pickers
 * and apply methods below read. The stored mode either comes from recordDataRepository through
 * loadState or is set and saved by setMode. In follow-system mode the flag is recomputed from the
 * night bits of ctx's uiMode, so a configuration change must reach onConfigurationChanged or
 * isDarkModeChanged for the flag to follow the system. Until loadState or setMode runs, mode is 0
 * and dark is false, so every lookup returns light resources. Several methods read the flag
 * through the imported darkUtils rather than this object.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.Theme
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.applyStatusBarStyle
import com.rallavex.pawfit.ext.clearTint
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.setTintColor
import android.view.ViewGroup

/**
 * ctx is used for the system night check and for ColorStateList lookups, while plain colours go
 * through getColor2.
 */
class DarkUtils(private val ctx: Context) {

    companion object {
        /**
         * These are the persisted mode values; getModeName, setMode and computeDark treat any
         * other number like MODE_FOLLOW_SYSTEM.
         */
        const val MODE_FOLLOW_SYSTEM = 0
        const val MODE_LIGHT = 1
        const val MODE_DARK = 2

        /**
         * Returns the localized label for a mode; an unknown value such as 7 falls through to the
         * follow-system string.
         */
        fun getModeName(mode: Int): String {
            return when (mode) {
                MODE_LIGHT -> {
                    getString2(R.string.Normal_mode)
                }

                MODE_DARK -> {
                    getString2(R.string.Dark_mode)
                }

                else -> {
                    //MODE_FOLLOW_SYSTEM
                    getString2(R.string.follow_system)
                }
            }
        }
    }

    // UI 模式
    private var mode: Int = 0
    // 是否处于“深色”状态（最终生效）
    var dark: Boolean = false
        /**
         * It is written only by loadState and updateDarkState, and callers read it through dark,
         * isDark, isDarkMode or isDarkNow.
         */
        private set

    // 设置模式
    fun setMode(newMode: Int) {
        // Clamps the input so mode always holds one of the three constants, for example 5 becomes
        // MODE_FOLLOW_SYSTEM.
        mode = when (newMode) {
            MODE_LIGHT -> MODE_LIGHT
            MODE_DARK -> MODE_DARK
            else -> MODE_FOLLOW_SYSTEM
        }
        // 保存模式
        App.instance.recordDataRepository.saveDarkMode(newMode)
        // Recomputes dark at once so later getters see the new mode.
        updateDarkState()
    }

    fun getMode(): Int = mode

    fun loadState() {
        // Takes the stored value as is; computeDark then treats anything other than 1 or 2 as
        // following the system.
        mode = App.instance.recordDataRepository.loadDarkMode()
        dark = computeDark(ctx)
    }

    /**
     * Returns 0, meaning no dialog style resource, when not dark; the flag is read from the
     * imported darkUtils, not this instance.
     */
    fun getDialogThemeId(): Int {
        // 深色时对话框用 DarkDialogTheme，否则用默认
        return if (darkUtils.dark) {
            R.style.DarkDialogTheme
        } else {
            0
        }
    }

    fun selectDrawable(light: Drawable?, dark: Drawable?): Drawable? {
        return if (this.dark) dark else light
    }

    /**
     * Only the chosen lambda runs, so the other drawable is never loaded.
     */
    fun selectDrawableLazy(
        getLightDrawable: () -> Drawable?,
        getDarkDrawable: () -> Drawable?
    ): Drawable? {
        return if (dark) getDarkDrawable() else getLightDrawable()
    }

    /**
     * Returns whichever Int is passed, so it serves for resource ids as well as colours;
     * pickResource, pickValue and several getters rely on it.
     */
    fun pickColor(light: Int, dark: Int): Int {
        return if (this.dark) dark else light
    }

    /**
     * Picks between two drawable ids with pickColor, then loads the chosen drawable.
     */
    fun getRippleBackground() = getDrawable(darkUtils.pickColor(
        R.drawable.ripple_bg_white,
        R.drawable.ripple_bg_dark
    ))

    fun getMaterialTheme(): Theme {
        return if (darkUtils.dark) Theme.DARK else Theme.LIGHT
    }

    // 根据 mode 算出当前“是否深色”
    private fun computeDark(context: Context): Boolean {
        // Mode 0 and any unknown value land in the else branch and follow the system.
        return when (mode) {
            MODE_DARK -> true
            MODE_LIGHT -> false
            else -> isSystemDarkMode(context) // 跟随系统
        }
    }

    /**
     * Masks uiMode down to the night bits, so only UI_MODE_NIGHT_YES counts as dark; NIGHT_NO and
     * NIGHT_UNDEFINED both give false.
     */
    fun isSystemDarkMode(context: Context): Boolean {
        val nightModeFlags =
                context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
    }

    // 当系统/跟随系统模式发生变化时调用
    @Suppress("UNUSED_PARAMETER")
    fun onConfigurationChanged(newConfig: Configuration?): Boolean {
        // newConfig is not read; the night bits come from ctx.resources.configuration, and the
        // result is always true.
        updateDarkState()
        return true
    }

    /** Re-reads the night flag and tells whether the dark state changed by it. */
    fun isDarkModeChanged(newConfig: Configuration?): Boolean {
        // The old flag is saved before recomputing, so the result is true only on a real flip,
        // such as light to dark while following the system; in MODE_LIGHT or MODE_DARK it always
        // gives false.
        val old = dark
        onConfigurationChanged(newConfig)
        return old != dark
    }

    fun isDarkMode(): Boolean = dark

    val isDark: Boolean
        get() = dark

    /**
     * The JvmName keeps this function from clashing on the JVM with the getter of the isDark
     * property, which has the same name.
     */
    @JvmName("isDarkNow")
    fun isDark(): Boolean = dark

    // 重新计算 dark
    fun updateDarkState() {
        dark = computeDark(ctx)
    }

    //-----------------------------------------个性化背景---------------------------------

    fun getTipBackground(): Int =
        if (dark) R.drawable.bg_tip_dark else R.drawable.bg_tip

    /**
     * Light mode shares bg_tip with getTipBackground, so only the dark drawable differs.
     */
    fun getTipBackgroundAlt(): Int =
        if (dark) R.drawable.bg_tip_dark2 else R.drawable.bg_tip

    //-----------------------------------------文字-------------------------------------

    fun getDecLineOrBackgroundColor(): Int = getColor2(pickColor(
        R.color.colorBackgroundDark,
        R.color.colorProfileDecLineDark
    ))

    /**
     * Unlike applyToolbarBackground, light mode gets a plain white colour instead of the
     * shape_main drawable.
     */
    fun applyPlainToolbar(toolbar: Toolbar) {
        if (dark) { // 深色模式
            toolbar.setBackgroundColor(
                getColor2(R.color.colorBackgroundBlack)
            )
        } else {
            toolbar.setBackgroundColor(Color.WHITE)
        }
    }

    fun applyToolbarBackground(toolbar: Toolbar) {
        if (dark) {
            toolbar.setBackgroundColor(getColor2(R.color.colorBackgroundBlack))
        } else {
            toolbar.setBackgroundResource(R.drawable.shape_main)
        }
    }

    /**
     * Walks the tree depth first, handling the group itself, then each child, and recursing into
     * child groups so nested IThemeView views are reached. A view that also implements
     * IThemeExclude is skipped, but its children are still visited. The flag comes from the isDark
     * argument, not from dark.
     */
    fun applyThemeRecursive(viewGroup: ViewGroup, isDark: Boolean) {
        if (viewGroup is IThemeView && viewGroup !is IThemeExclude) {
            viewGroup.setDarkMode(isDark)
        }

        val childCount = viewGroup.childCount
        for (i in 0 until childCount) {
            val child = viewGroup.getChildAt(i)
            if (child is ViewGroup) {
                applyThemeRecursive(child, isDark)
            } else if (child is IThemeView && child !is IThemeExclude) {
                child.setDarkMode(isDark)
            }
        }
    }

    /**
     * In light mode this returns colorBackgroundDark, as the resource is named.
     */
    fun getPageBackgroundColor() =
        getColor2(if (dark) R.color.colorBackgroundBlack else R.color.colorBackgroundDark)

    fun getPrimaryTextColor() =
        getColor2(if (dark) R.color.colorTextPrimaryWhite else R.color.colorTextPrimaryBlack)

    fun getDisabledTextColor() =
        getColor2(if (dark) R.color.colorTextPrimaryWhiteDisable else R.color.colorTextPrimaryDisable)

    /**
     * Light mode gets the grey button colour and dark mode the primary black one.
     */
    fun getButtonTextColor() = getColor2(darkUtils.pickColor(
        R.color.colorButtonTextGrey,
        R.color.colorTextPrimaryBlack
    ))

    fun getBackgroundColor() = getColor2(pickColor(
        R.color.colorBackgroundWhite,
        R.color.colorBackgroundBlack
    ))

    fun getCardColor(): Int = getColor2(if (dark) R.color.colorCardDark else R.color.white)

    fun getMapInitColor(): Int =
        getColor2(if (dark) R.color.colorGoogleMapInitDark else R.color.colorGoogleMapInit)

    /**
     * Same choice as pickColor, named for resource ids.
     */
    fun pickResource(light: Int, dark: Int): Int = pickColor(
        light,
        dark
    )

    fun pickValue(light: Int, dark: Int): Int = pickColor(
        light,
        dark
    )

    /**
     * Hint text shares the 50 percent alpha colour.
     */
    fun getHintTextColor(): Int {
        return getTextAlpha50Color()
    }

    fun getActiveTextColors(): ColorStateList? {
        val resId = if (dark) {
            R.color.color_status_active_text_dark
        } else {
            R.color.color_status_active_text
        }
        // A state list lets the colour vary with view state; ContextCompat's result is nullable.
        return ContextCompat.getColorStateList(ctx, resId)
    }

    fun getStatusPrimaryTextColors(): ColorStateList? {
        val resId = if (dark) {
            R.color.color_status_primary_text_dark
        } else {
            R.color.color_status_primary_text
        }
        return ContextCompat.getColorStateList(ctx, resId)
    }

    fun getTextAlpha40Color(): Int {
        return getColor2(if (dark) {
            R.color.colorTextPrimaryWhiteAlpha40
        } else {
            R.color.colorTextPrimaryBlackAlpha40
        })
    }

    fun getTextAlpha50Color(): Int {
        return getColor2(if (dark) {
            R.color.colorTextPrimaryWhiteAlpha50
        } else {
            R.color.colorTextPrimaryBlackAlpha50
        })
    }

    fun getTextAlpha60Color(): Int {
        return getColor2(if (dark) {
            R.color.colorTextPrimaryWhiteAlpha60
        } else {
            R.color.colorTextPrimaryBlackAlpha60
        })
    }

    fun getTextAlpha80Color(): Int {
        return getColor2(if (dark) {
            R.color.colorTextPrimaryWhiteAlpha80
        } else {
            R.color.colorTextPrimaryBlackAlpha80
        })
    }

    fun getTextAlpha90Color(): Int {
        return getColor2(if (dark) {
            R.color.colorTextPrimaryWhiteAlpha90
        } else {
            R.color.colorTextPrimaryBlackAlpha90
        })
    }

    fun getIconTint(): ColorStateList? {
        val resId = if (dark) {
            R.color.color_icon_tint_dark
        } else {
            R.color.color_icon_tint
        }
        return ContextCompat.getColorStateList(ctx, resId)
    }

    /**
     * Non-null only in dark mode, so passing it as darkTint to applyImageTint tints in dark and
     * clears the tint in light.
     */
    fun getImageTintOrNull(): Int? {
        return if (dark) {
            getColor2(R.color.colorImageDarkModeTint)
        } else {
            null
        }
    }

    /**
     * This mirrors getImageTintOrNull, giving a colour only in light mode.
     */
    fun getArrowTintOrNull(): Int? {
        return if (dark) {
            null
        } else {
            getColor2(R.color.colorArrowOnLight)
        }
    }

    /**
     * The non-null form that combines both arrow colours.
     */
    fun getArrowTint(): Int =
        getColor2(if (dark) R.color.colorImageDarkModeTint else R.color.colorArrowOnLight)

    fun applyProfileEditLayout(item: ProfileEditLayout, isPet: Boolean = false) {
        //字变为白色
        item.getEditText().setTextColor(darkUtils.getPrimaryTextColor())
        // Sets text and hint colours and the edit background from the current flag, then tints the
        // clear icon only in dark mode because lightTint stays null.
        item.getExtrasText().setTextColor(darkUtils.getPrimaryTextColor())
        //未填写的文字颜色
        item.getEditText().setHintTextColor(darkUtils.getDisabledTextColor())
        //改背景色
        item.getEditText().setBackgroundColor(darkUtils.getCardColor())
        //清除编辑框修改
        darkUtils.applyImageTint(item.getClearEditIcon(), darkTint = darkUtils.getImageTintOrNull())
    }

    fun applyPetEditorItem(item: PetEditorItemView, isPet: Boolean = false) {
        //字变为白色
        item.editText.setTextColor(darkUtils.getPrimaryTextColor())
        //未填写的文字颜色
        item.editText.setHintTextColor(darkUtils.getDisabledTextColor())
        //改背景色
        item.setBackgroundColor(darkUtils.getCardColor())
        //分割线更改
        item.setDecLineColor(darkUtils.getDecLineColor())
        // The arrow always gets a tint, in both modes.
        item.arrowIcon.setTintColor(darkUtils.getArrowTint())
        //清除编辑框修改
        darkUtils.applyImageTint(item.clearEditIcon, darkTint = darkUtils.getImageTintOrNull())
        // For pets the avatar icon is also tinted in dark mode and untinted in light mode.
        if (isPet) {
            //头像更改
            darkUtils.applyImageTint(item.icon, darkTint = darkUtils.getImageTintOrNull())
        }
    }

    fun getDecLineColor() =
        getColor2(if (dark) R.color.colorProfileDecLineDark else R.color.colorProfileDecLine)

    /**
     * Picks the tint for the current flag and clears any tint when that one is null; for example,
     * applyImageTint(icon, darkTint = x) tints with x in dark and leaves the icon untinted in
     * light.
     */
    fun applyImageTint(
        image: ImageView, lightTint: Int? = null, darkTint: Int? = null
    ) {
        if (dark) {
            // 黑夜模式，如果没有专门传黑夜 tint，就清掉
            if (darkTint == null) {
                image.clearTint()
            } else {
                image.setTintColor(darkTint)
            }
        } else {
            // 白天模式同理
            if (lightTint == null) {
                image.clearTint()
            } else {
                image.setTintColor(lightTint)
            }
        }
    }

    // 状态栏文字颜色
    fun applyStatusBarStyle(activity: Activity) {
        // Passes the inverse of the flag, so a light page passes true.
        activity.applyStatusBarStyle(!darkUtils.dark)
    }
}
