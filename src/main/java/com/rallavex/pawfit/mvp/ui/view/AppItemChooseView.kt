/*
 * Builds one selectable row with an optional icon, a title, a right arrow and a divider line. XML
 * attributes set the icon, title and divider visibility at construction. The icon is hidden unless
 * an icon attribute or an explicit icon-visibility attribute was processed. Two paths repaint the
 * row for theme changes: setDarkMode takes colours from darkUtils, and setCurrentDarkMode picks
 * resources from the given flag. Both reuse the stored textEnabled, so an enabled or disabled
 * title keeps its colour. setItemSelcted and setTextEnable update the stored flag and the view
 * together.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ItemAppChooseBinding
import com.rallavex.pawfit.ext.getColorInView
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getDrawable
import kotlin.jvm.JvmOverloads

class AppItemChooseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context,attrs,defStyleAttr),IThemeView ,IThemeExclude{
    /**
     * Inflated and attached to this layout; all colour and visibility changes go through this
     * binding.
     */
    private val binding : ItemAppChooseBinding = ItemAppChooseBinding.inflate(LayoutInflater.from(context),this,true)
    /**
     * Remembered so each theme repaint can reapply the enabled or disabled title colour.
     */
    private var textEnabled = true
    /**
     * Read back by isItemSelected. After construction only setItemSelcted changes it, and that
     * call also drives the arrow.
     */
    private var itemSelected = true

    init {
        val rootLayout = binding.root
        // Records whether any icon attribute was processed; if none was, the icon is hidden after
        // the loop.
        var isIcon = false
        attrs?.let {
            context.theme.obtainStyledAttributes(attrs, R.styleable.AppItemChooseView, defStyleAttr,0).apply {
                for (index in 0 until indexCount){
                    val attrIndex = getIndex(index)
                    when(attrIndex){
                        0->{
                            //sets the icon without counting it as an explicitly configured icon
                            binding.ivIcon.setImageDrawable(getDrawable(attrIndex))
                        }
                        R.styleable.AppItemChooseView_item_choose_icon->{
                            binding.ivIcon.setImageDrawable(getDrawable(attrIndex))
                            isIcon = true
                        }
                        R.styleable.AppItemChooseView_item_choose_title->{
                            binding.tvTitle.setText(getString(attrIndex))
                        }
                        R.styleable.AppItemChooseView_item_choose_gone_icon->{
                            // If the attribute is present but unreadable, the default true hides
                            // the icon. Either way isIcon becomes true, so a false value keeps the
                            // icon visible instead of being overridden by the hide below.
                            val noIcon = getBoolean(attrIndex,true)
                            binding.ivIcon.isVisible = !noIcon
                            isIcon = true
                        }
                        R.styleable.AppItemChooseView_item_choose_dec_line_visible->{
                            val decVisible = getBoolean(attrIndex,true)
                            binding.vDecLine.isVisible = decVisible
                        }
                    }
                }
                recycle()
            }
        }
        // Rows with no icon attributes in XML end up with the icon gone, collapsing its space.
        if (!isIcon){
            binding.ivIcon.isGone = true
        }
        // Construction leaves the row marked selected, but the arrow's visibility is not changed
        // here.
        itemSelected = true
    }
    /**
     * The darkMode flag is not read; colours come from darkUtils. setTextEnable reapplies the
     * title colour so a disabled title stays disabled-coloured.
     */
    override fun setDarkMode(darkMode: Boolean) {
        binding.clRoot.background = darkUtils.getRippleBackground()
        setTextEnable(textEnabled)
        binding.vDecLine.setBackgroundColor(darkUtils.getDecLineColor())
    }

    @Suppress("Unused")
    fun isItemSelected():Boolean{
        return itemSelected
    }

    /**
     * This takes the mode directly instead of asking darkUtils, but it still honours
     * textEnabled when picking the title colour.
     */
    fun setCurrentDarkMode(darkMode:Boolean){
        binding.clRoot.background = getDrawable(if (darkMode)R.drawable.ripple_bg_dark else R.drawable.ripple_bg_white)
        binding.vDecLine.setBackgroundColor(getColorInView(if (darkMode) R.color.colorProfileDecLineDark else R.color.colorProfileDecLine))
        if (textEnabled) {
            binding.tvTitle.setTextColor(getColorInView(if (darkMode) R.color.colorTextPrimaryWhite else R.color.colorTextPrimaryBlack))
        }else{
            binding.tvTitle.setTextColor(getColorInView(if (darkMode) R.color.colorTextPrimaryWhiteAlpha60 else R.color.colorTextPrimaryBlackAlpha60))
        }
    }

    fun setItemSelcted(select:Boolean){
        itemSelected = select
        // INVISIBLE rather than GONE keeps the arrow's space, so the title does not shift when
        // selection changes.
        binding.ivArrowRight.visibility = if (select)VISIBLE else View.INVISIBLE
    }

    fun setTextEnable(enable :Boolean){
        textEnabled = enable
        // Colours come from darkUtils at call time, so calling this again after a theme change
        // also refreshes the title.
        binding.tvTitle.setTextColor(if (enable) darkUtils.getPrimaryTextColor() else darkUtils.getDisabledTextColor())
    }

    fun setTitle(title:CharSequence?){
        binding.tvTitle.text = title
    }

    @Suppress("Unused")
    fun getTitle() : CharSequence?{
        return binding.tvTitle.text
    }
}
