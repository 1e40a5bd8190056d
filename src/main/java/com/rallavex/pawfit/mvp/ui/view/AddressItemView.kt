/*
 * A list row that shows one address text, either collapsed in tvContent or expanded in tvExpAddr,
 * with an arrow that turns to show the state. setContent writes the same text into both views, so
 * switching with setExpand never changes what is shown. setDarkMode recolours the background, both
 * texts, the arrow and the divider line.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ItemAddrInfoBinding
import com.rallavex.pawfit.ext.getColorInView
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.setTintColor

class AddressItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                    defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr),
    IThemeView {

    /**
     * attachToParent is true, so the inflated views become children of this ConstraintLayout.
     */
    private var binding = ItemAddrInfoBinding.inflate(LayoutInflater.from(context),this,true)

    init {
        // Every new row starts collapsed.
        setExpand(false)
    }

    /**
     * Every colour is taken from darkUtils each time this runs.
     */
    override fun setDarkMode(is_dark: Boolean) {
        // Chooses between two ripple background drawables, not between plain colours.
        binding.clRoot.setBackgroundResource(
            darkUtils.pickColor(R.drawable.ripple_bg_white,R.drawable.ripple_bg_dark))
        binding.tvTitle.setTextColor(
            darkUtils.pickColor(
                getColorInView(R.color.colorTextPrimaryDisable),
                getColorInView(R.color.colorTextPrimaryWhite)
            )
        )
        binding.tvContent.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvExpAddr.setTextColor(darkUtils.getPrimaryTextColor())
        binding.ivArrowRight.setTintColor(darkUtils.getArrowTint())
        binding.vDecLine.setBackgroundColor(darkUtils.getDecLineColor())
    }

    fun getContent():String{
        // Reads only the collapsed view, which holds the same text as the expanded one because
        // setContent fills both.
        return binding.tvContent.text.toString()
    }

    fun setContent(string: CharSequence?){
        binding.tvContent.text = string
        binding.tvExpAddr.text = string
    }

    fun setExpand(isExpand:Boolean){
        // GONE rather than INVISIBLE, so the hidden text takes no space and the row's height
        // follows the visible one.
        if (isExpand){
            binding.ivArrowRight.rotation = 90f
            binding.tvExpAddr.visibility = View.VISIBLE
            binding.tvContent.visibility = View.GONE
        }else{
            binding.ivArrowRight.rotation = 0f
            binding.tvExpAddr.visibility = View.GONE
            binding.tvContent.visibility = View.VISIBLE
        }
    }

}
