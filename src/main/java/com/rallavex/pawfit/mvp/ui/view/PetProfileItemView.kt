/*
 * Builds a settings-style row: a title, an optional leading icon, a content text and image, a
 * right arrow, a divider and a red dot, all inflated into this ConstraintLayout. The init block
 * reads optional XML attributes once to set text, drawables, margins, visibility and arrow
 * rotation. It then colors the title from the darkTheme flag. setDarkMode later re-applies
 * backgrounds, tints and text colors from darkUtils and reuses updateTitleColor, so the title
 * keeps the same rule. The remaining public methods only set visibility or text on single child
 * views.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ItemPetProfileBinding
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.getColorInView
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.setTintColor

class PetProfileItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null ,defStyleAttr : Int = 0) :
    ConstraintLayout(context, attrs ,  defStyleAttr), IThemeView {

    /**
     * Inflated with attachToParent = true, so the row's views become children of this layout; it
     * must be declared before init, which reads it.
     */
    private val binding = ItemPetProfileBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set only by pet_profile_title_primary; when true the title uses the primary text color,
     * otherwise a darkUtils choice between two fixed colors.
     */
    private var darkTheme = false
    init {
        val root = binding.root
        if (attrs != null) {
            // defStyleRes is 0, so only the XML attributes and the theme style referenced by
            // defStyleAttr supply values.
            val typeArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.PetProfileItemView,
                defStyleAttr,
                0
            )
            val count = typeArray.indexCount
            // Only attributes that actually have values are visited via getIndex, so absent
            // attributes leave the inflated layout untouched and the defaults passed to the
            // getters below apply only in edge cases.
            for (i in 0 until count) {
                val attr = typeArray.getIndex(i)
                when (attr) {
                    // pet_profile_show_arrow and pet_profile_gone_icon both write ivArrowRight's
                    // visibility; whichever is visited later wins.
                    R.styleable.PetProfileItemView_pet_profile_title -> {
                        binding.tvTitle.text = typeArray.getString(attr)
                    }
                    R.styleable.PetProfileItemView_pet_profile_title_margin_start -> {
                        val layoutParams = binding.tvTitle.layoutParams as MarginLayoutParams
                        // Example: pet_profile_title_margin_start="16dp" gives a 16dp start
                        // margin; the 8dp default is only a fallback.
                        layoutParams.marginStart =
                            typeArray.getDimensionPixelSize(attr, root.dpToPxInView(8F))
                        binding.tvTitle.layoutParams = layoutParams
                        // Same params object; goneStartMargin is the margin ConstraintLayout uses
                        // when the view the title is constrained to is GONE, e.g. an icon hidden
                        // by pet_profile_show_icon.
                        val params = binding.tvTitle.layoutParams as LayoutParams
                        params.goneStartMargin = typeArray.getDimensionPixelSize(attr, root.dpToPxInView(8F))
                    }
                    R.styleable.PetProfileItemView_pet_profile_icon -> {
                        binding.ivPasswordIcon.setImageDrawable(typeArray.getDrawable(attr))
                    }
                    R.styleable.PetProfileItemView_pet_profile_margin_start -> {
                        // Mutated in place without reassigning layoutParams, so it takes effect on
                        // the next layout pass, such as the requestLayout after init.
                        val layoutParams = binding.ivPasswordIcon.layoutParams as MarginLayoutParams
                        layoutParams.marginStart =
                            typeArray.getDimensionPixelSize(attr, root.dpToPxInView(12F))
                    }
                    R.styleable.PetProfileItemView_pet_profile_show_icon -> {
                        // false uses GONE, so the icon gives up its space, unlike the arrow below,
                        // which stays INVISIBLE.
                        binding.ivPasswordIcon.visibility =
                            if (typeArray.getBoolean(attr, true)) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                    }
                    R.styleable.PetProfileItemView_pet_profile_arrow_rotate -> {
                        val f = typeArray.getFloat(attr, 0F)
                        // Rotation is in degrees around the view's pivot; 180 turns the arrow the
                        // other way.
                        binding.ivArrowRight.rotation = f
                    }
                    R.styleable.PetProfileItemView_pet_profile_show_arrow -> {
                        binding.ivArrowRight.visibility =
                            if (typeArray.getBoolean(attr, true)) {
                                VISIBLE
                            } else {
                                INVISIBLE
                            }
                    }
                    R.styleable.PetProfileItemView_pet_content_image -> {
                        binding.ivContent.setImageDrawable(typeArray.getDrawable(attr))
                    }
                    R.styleable.PetProfileItemView_pet_profile_gone_icon -> {
                        // Inverted flag: true means GONE, and the default false shows the arrow.
                        binding.ivArrowRight.visibility =
                            if (typeArray.getBoolean(attr, false)) {
                                GONE
                            } else {
                                VISIBLE
                            }
                    }
                    R.styleable.PetProfileItemView_pet_profile_content -> {
                        binding.tvContent.text = typeArray.getString(attr)
                    }
                    R.styleable.PetProfileItemView_pet_profile_title_primary -> {
                        darkTheme = typeArray.getBoolean(attr, false)
                    }
                }
            }
            // Must come after every getter call, because the TypedArray cannot be read once
            // recycled.
            typeArray.recycle()
        }
        // Runs after the loop so a darkTheme value from XML is applied; without attrs the title
        // uses the non-primary color.
        updateTitleColor()
        // Forces a layout pass so margin changes made in place on layoutParams are applied.
        binding.clRoot.requestLayout()
    }

    private fun updateTitleColor() {
        if (darkTheme) {
            binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        } else {
            binding.tvTitle.setTextColor(
                darkUtils.pickColor(
                    getColorInView(R.color.colorTextPrimaryDisable),
                    getColorInView(R.color.colorTextPrimaryWhite)
                )
            )
        }
    }

    override fun setDarkMode(darkMode: Boolean) {
        // Here pickColor chooses between two drawable resource ids rather than colors, which
        // setBackgroundResource expects.
        binding.clRoot.setBackgroundResource(
            darkUtils.pickColor(
                R.drawable.ripple_bg_white,
                R.drawable.ripple_bg_dark
            )
        )
        updateTitleColor()
        binding.ivArrowRight.setTintColor(darkUtils.getArrowTint())
        binding.vDecLine.setBackgroundColor(darkUtils.getDecLineColor())
        binding.tvContent.setTextColor(darkUtils.getPrimaryTextColor())
    }


    /**
     * Affects only the ivContent image; the tvContent text stays as it is.
     */
    fun hideContent(){
        binding.ivContent.visibility = View.GONE
    }


    fun showContent(){
        binding.ivContent.visibility = View.VISIBLE
    }


    fun getClRoot(): View = binding.clRoot

    fun getIvContent(): ImageView = binding.ivContent

    fun setContent(s: CharSequence?) {
        binding.tvContent.text = s
    }

    fun getContent():String{
        // Returns "" when no content text is set, because a TextView's text is never null.
        return binding.tvContent.text.toString()
    }
    fun hideArrow(){
        // INVISIBLE matches the pet_profile_show_arrow attribute: the arrow keeps its space.
        binding.ivArrowRight.visibility = View.INVISIBLE
    }


    fun showArrow(){
        binding.ivArrowRight.visibility = View.VISIBLE
    }

    fun hideDecLine(){
        binding.vDecLine.visibility = View.GONE
    }


    fun showRedPoint(){
        binding.vRedPoint.visibility = View.VISIBLE
    }


    fun hideRedPoint(){
        binding.vRedPoint.visibility = View.GONE
    }


    fun setTitle(title: CharSequence?) {
        // null becomes "", whereas setContent hands null straight to the TextView.
        binding.tvTitle.text = title ?: ""
    }
}
