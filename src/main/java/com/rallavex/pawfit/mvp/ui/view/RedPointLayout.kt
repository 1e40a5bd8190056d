/*
 * A frame layout that can show a small badge in its top-right corner. Styled attributes read in
 * init set the badge color and margin. The badge view is inflated only on the first showBadge call
 * and reused after that.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getDrawable

@StabilityInferred(parameters = 0)
class RedPointLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var badgeView: TextView? = null

    private var badgeMargin: Int = 0

    private var badgeBackground: Drawable? = null

    /**
     * Attributes are read only when the view is inflated from XML; a view created in code has no
     * background override and a zero margin.
     */
    init {
        if (attrs != null) {
            val typeArray = context.theme.obtainStyledAttributes(
                attrs, R.styleable.RedPointLayout, defStyleAttr, 0
            )
            for (i in 0 until typeArray.indexCount) {
                val attr = typeArray.getIndex(i)
                when (attr) {
                    R.styleable.RedPointLayout_red_point_color -> {
                        // The drawable is mutated before its color is set, so tinting this badge
                        // does not change other users of the same resource; the cast requires the
                        // resource to be a GradientDrawable.
                        badgeBackground = getDrawable(R.drawable.bg_colorful_point).let {
                            (it as GradientDrawable).mutate() as GradientDrawable
                        }
                            .also { drawable ->
                                drawable.setColor(typeArray.getColor(attr, Color.TRANSPARENT))
                            }
                    }
                    R.styleable.RedPointLayout_red_point_margin -> {
                        this.badgeMargin = typeArray.getDimensionPixelSize(attr, 0)
                    }
                }
            }
            // Recycles the typed array once every attribute has been read.
            typeArray.recycle()
        }
    }

    private fun getOrCreateBadgeView(): TextView {
        badgeView?.let { return it }
        // With attachToRoot true, inflate returns this layout itself, so the badge is found by id;
        // its params are therefore FrameLayout params.
        val view = LayoutInflater.from(context).inflate(
            R.layout.view_red_point, this, true
        ).findViewById<TextView>(R.id.tv_red_point)!!
        val params = view.layoutParams as LayoutParams
        params.gravity = Gravity.TOP or Gravity.RIGHT
        badgeBackground?.let { view.background = it }
        params.rightMargin = badgeMargin
        params.topMargin = badgeMargin
        view.layoutParams = params
        return view.also { badgeView = it }
    }

    fun hideBadge() {
        // Does nothing if the badge has never been shown.
        badgeView?.let { it.visibility = View.GONE }
    }

    /**
     * Creates the badge on first use, then makes it visible with the given text.
     */
    fun showBadge(text: String?) {
        getOrCreateBadgeView().apply {
            visibility = View.VISIBLE
            this.text = text
        }
    }
}
