/*
 * Builds a guide tip view that mirrors AppBubbleLayout. Construction reads guide_content,
 * guide_direction and guide_offset_of_center from XML and pushes them into the tip text
 * (tvGuideTip), the background view (vBg) and the margins of the info block (vGuideInfo). The
 * direction picks which side of vGuideInfo gets a 10 dp margin, while the other sides keep 1 dp.
 * After construction, only the text and the centre offset can be read or changed, through four
 * accessors that go straight to the bound views.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ViewAppGuideBinding
import com.rallavex.pawfit.ext.dpToPxOfView
import com.rallavex.pawfit.mvp.ui.view.AppBubbleLayout.Companion.DIRECTION_BOTTOM
import com.rallavex.pawfit.mvp.ui.view.AppBubbleLayout.Companion.DIRECTION_LEFT
import com.rallavex.pawfit.mvp.ui.view.AppBubbleLayout.Companion.DIRECTION_RIGHT
import com.rallavex.pawfit.mvp.ui.view.AppBubbleLayout.Companion.DIRECTION_TOP
import kotlin.jvm.JvmOverloads

class AppGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context,attrs,defStyleAttr) {
    /**
     * Inflated into this layout once; the same binding serves the init block and the accessors.
     */
    private val binding: ViewAppGuideBinding = ViewAppGuideBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Converted to pixels before the loop. Every side gets 1 dp, replaced by 10 dp on the side
        // matching the direction, so DIRECTION_RIGHT gives setMargins(1 dp, 1 dp, 10 dp, 1 dp).
        val baseMargin = this@AppGuideView.dpToPxOfView(1f)
        val gapMargin = this@AppGuideView.dpToPxOfView(10f)
        val rootView = binding.root
        attrs?.let {
            context.theme.obtainStyledAttributes(attrs, R.styleable.AppGuideView, defStyleAttr,0).apply {
                // getIndex walks only the attributes present, so an unset direction leaves both
                // vBg and the vGuideInfo margins as inflated.
                for (index in 0 until indexCount){
                    val attrIndex = getIndex(index)
                    when(attrIndex){
                        R.styleable.AppGuideView_guide_content->{
                            binding.tvGuideTip.setText(getString(attrIndex))
                        }
                        R.styleable.AppGuideView_guide_direction->{
                            // Unlike AppBubbleLayout, this falls back to DIRECTION_RIGHT when the
                            // value cannot be read as an integer.
                            val direction = getInt(attrIndex, DIRECTION_RIGHT)
                            // vBg receives the raw code, including values outside the four
                            // constants; only the margin step below sorts them.
                            binding.vBg.setGuideDirection(direction)
                            //set margins
                            var left = 0
                            var top = 0
                            var right = 0
                            var bottom = 0
                            when(direction){
                                DIRECTION_LEFT->{
                                    left = gapMargin
                                    top = baseMargin
                                    right = baseMargin
                                    bottom = baseMargin
                                }
                                DIRECTION_TOP->{
                                    left = baseMargin
                                    top = gapMargin
                                    right = baseMargin
                                    bottom = baseMargin
                                }
                                DIRECTION_RIGHT->{
                                    left = baseMargin
                                    top = baseMargin
                                    right = gapMargin
                                    bottom = baseMargin
                                }
                                DIRECTION_BOTTOM->{
                                    left = baseMargin
                                    top = baseMargin
                                    right = baseMargin
                                    bottom =gapMargin
                                }
                                else->{
                                    left = baseMargin
                                    top = baseMargin
                                    right = baseMargin
                                    bottom = baseMargin
                                }
                            }
                            (binding.vGuideInfo.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(left,top,right,bottom)
                            rootView.requestLayout()
                        }
                        R.styleable.AppGuideView_guide_offset_of_center->{
                            // getDimension returns pixels already converted from the XML unit, or
                            // 0 if the value cannot be read.
                            binding.vBg.offsetOfCenter = (getDimension(attrIndex,0f))
                        }
                    }
                }
                // Must follow the loop, because the TypedArray goes back to its pool and cannot be
                // read afterwards.
                recycle()
            }
        }
    }

    @Suppress("Unused")
    fun setOffsetOfCenter(offset: Float){
        binding.vBg.offsetOfCenter = (offset)
    }

    @Suppress("Unused")
    fun setContent(content: CharSequence?){
        binding.tvGuideTip.setText(content)
    }


    @Suppress("Unused")
    fun getOffsetOfCenter():Float{
        return binding.vBg.offsetOfCenter
    }

    @Suppress("Unused")
    fun getContent(): CharSequence? {
        return binding.tvGuideTip.text
    }
}
