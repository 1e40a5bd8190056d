/*
 * Builds a speech-bubble style layout. During construction, XML attributes configure the bubble
 * background (vBg) and the text (tvContent). Four small methods later read or change the text and
 * the background's centre offset. The direction attribute is passed to the background and also
 * decides which side of the text gets an 8 dp margin, while the other three sides get 0 dp.
 * Attributes are applied in the order the TypedArray reports them, and the array is recycled
 * before construction finishes.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.LayoutAppBubbleBinding
import com.rallavex.pawfit.ext.dpToPxOfView
import kotlin.jvm.JvmOverloads

class AppBubbleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context,attrs,defStyleAttr) {
    /**
     * Inflated into this layout once at construction, so the init block and every accessor below
     * reach the child views through this single binding.
     */
    private val binding: LayoutAppBubbleBinding = LayoutAppBubbleBinding.inflate(LayoutInflater.from(context), this)
    companion object{
        // Direction codes read from the app_bubble_direction attribute; AppGuideView imports these
        // same values for its guide_direction attribute.
        const val DIRECTION_LEFT = 1
        const val DIRECTION_TOP = 2
        const val DIRECTION_RIGHT = 3
        const val DIRECTION_BOTTOM = 4
    }

    init {
        // Both values are pixels. The side named by the direction gets gapMargin (8 dp) and the
        // rest get baseMargin (0 dp), so DIRECTION_TOP yields setMargins(0, 8 dp, 0, 0).
        val baseMargin = this.dpToPxOfView(0f)
        val gapMargin = this.dpToPxOfView(8f)
        val rootView = binding.root
        attrs?.let {
            context.theme.obtainStyledAttributes(attrs, R.styleable.AppBubbleLayout, defStyleAttr,0).apply {
                // getIndex visits only the attributes actually set in XML or the style, so unset
                // ones leave the inflated defaults in place.
                for (index in 0 until indexCount){
                    val attrIndex = getIndex(index)
                    when(attrIndex){
                        R.styleable.AppBubbleLayout_app_bubble_content->{
                            binding.tvContent.setText(getString(attrIndex))
                        }
                        R.styleable.AppBubbleLayout_app_bubble_direction->{
                            // The default applies only if the value cannot be read as an integer.
                            // The chosen code is forwarded to vBg even when it is not one of the
                            // four constants.
                            val direction = getInt(attrIndex, DIRECTION_BOTTOM)
                            binding.vBg.direction = (direction)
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
                                    bottom = gapMargin
                                }
                                else->{
                                    left = baseMargin
                                    top = baseMargin
                                    right = baseMargin
                                    bottom = baseMargin
                                }
                            }
                            (binding.tvContent.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(left,top,right,bottom)
                            rootView.requestLayout()
                        }
                        R.styleable.AppBubbleLayout_app_bubble_offset_of_center->{
                            binding.vBg.offsetOfCenter = (getDimension(attrIndex,0f))
                        }
                    }
                }
                // Recycling returns the TypedArray to its pool, so no attribute may be read after
                // this call.
                recycle()
            }
        }
    }

    /**
     * In this class only the offset and the text can change after construction; direction and
     * margins stay as set from XML.
     */
    @Suppress("Unused")
    fun setOffsetOfCenter(offset: Float){
        binding.vBg.offsetOfCenter = (offset)
    }

    @Suppress("Unused")
    fun setContent(content: CharSequence?){
        binding.tvContent.setText(content)
    }

    @Suppress("Unused")
    fun getOffsetOfCenter():Float{
        return binding.vBg.offsetOfCenter
    }

    @Suppress("Unused")
    fun getContent(): CharSequence? {
        return binding.tvContent.text
    }
}
