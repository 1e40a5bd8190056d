/*
 * Builds a SpannableString from text segments, each carrying its own list of spans. appendText
 * starts a new segment, and every add* call attaches a style to the most recently appended
 * segment, so styles must follow the text they apply to. Each style wraps one span created when
 * the style is added. toSpannable joins all segment texts and lays each segment's spans over that
 * segment's character range. Clickable segments only respond once enableLinks has set the
 * TextView's movement method.
 */
package com.rallavex.pawfit.common.util

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.text.style.SuperscriptSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.rallavex.pawfit.ext.getAppContext
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.spToPx
import com.rallavex.pawfit.mvp.model.FontConstant
import com.rallavex.pawfit.mvp.model.exceptions.NotImplements
import com.rallavex.pawfit.mvp.ui.view.CenteredImageSpan
import com.rallavex.pawfit.mvp.ui.view.CustomTypefaceSpan

class TextStyleBuilder {

    /**
     * Every style holds one span object made in its constructor and returns that same instance
     * from getSpan, so calling toSpannable twice reuses the span objects.
     */
    private interface FontStyle {
        fun getSpan(): Any
    }

    private class SuperscriptSpanStyle : FontStyle {
        private val span = SuperscriptSpan()
        override fun getSpan(): Any {
            return span
        }

    }


    /**
     * Only the three system typefaces and FontConstant.fontMedium/fontBold are accepted. Any other
     * Typeface throws NotImplements as soon as addFontFamily is called, not later in toSpannable.
     */
    private class FontFamilyStyle(type: Typeface) : FontStyle {

        private val span = when (type) {
            Typeface.SANS_SERIF -> CustomTypefaceSpan(
                "sans-serif",
                Typeface.SANS_SERIF
            )

            Typeface.SERIF -> CustomTypefaceSpan(
                "serif",
                Typeface.SERIF
            )

            Typeface.MONOSPACE -> CustomTypefaceSpan(
                "monospace",
                Typeface.MONOSPACE
            )

            FontConstant.fontMedium -> CustomTypefaceSpan(
                "sans-serif-medium",
                FontConstant.fontMedium
            )

            FontConstant.fontBold -> CustomTypefaceSpan(
                "sans-serif-medium",
                FontConstant.fontBold
            )

            else -> throw NotImplements.create()
        }

        override fun getSpan(): Any {
            return span
        }

    }

    private class ClickableStyle(private val onClick: () -> Unit) : FontStyle {
        /**
         * The qualified call is needed because inside this object a bare onClick would name the
         * span's own onClick(View), not the lambda passed to ClickableStyle.
         */
        private val span = object : ClickableSpan() {
            override fun onClick(widget: View) {
                this@ClickableStyle.onClick()
            }

            // leaves the paint untouched: no link color, no underline
            override fun updateDrawState(ds: TextPaint) {
            }
        }

        override fun getSpan(): Any {
            return span
        }

    }

    private class ColorStyle(color: Int) : FontStyle {
        private val span = ForegroundColorSpan(color)
        override fun getSpan(): Any {
            return span
        }

    }

    /**
     * The value passes through spToPx first, and AbsoluteSizeSpan(Int) reads the result as
     * pixels.
     */
    private class TextSizeStyle(size: Int) : FontStyle {
        private val span = AbsoluteSizeSpan(spToPx(size))
        override fun getSpan(): Any {
            return span
        }

    }

    private class TextStyleStyle(style: Int) : FontStyle {
        private val span = StyleSpan(style)
        override fun getSpan(): Any {
            return span
        }

    }

    private class UnderLineStyle : FontStyle {
        private val span = UnderlineSpan()
        override fun getSpan(): Any {
            return span
        }

    }

    private class ImageStyle(resId: Int) : FontStyle {
        /**
         * The span is created here, when addImage is called, using the application context rather
         * than any Activity.
         */
        private val span = CenteredImageSpan(getAppContext(), resId)

        override fun getSpan(): Any {
            return span
        }

    }

    /**
     * One appended segment: its text plus the styles added while it was the last segment. A
     * segment with no styles contributes plain text.
     */
    private class ChildText(val text: String) {
        val styles = arrayListOf<FontStyle>()
    }


    /**
     * Segments in append order. This order fixes both the joined text and each segment's offset in
     * it.
     */
    private val children = arrayListOf<ChildText>()

    private fun buildText(): String {
        return StringBuilder().apply {
            children.forEach {
                append(it.text)
            }
        }.toString()
    }

    fun appendText(text: String): TextStyleBuilder {
        children.add(ChildText(text))
        return this
    }

    /**
     * Walks the segments with a running offset so each segment's spans cover exactly its own
     * characters. Appending "Hi " then "Bob" gives "Hi Bob", with the first segment's spans on
     * 0..3 and the second's on 3..6.
     */
    fun toSpannable(): SpannableString {
        val spannable = SpannableString(buildText())
        var scanStart = 0
        children.forEach {
            val scanEnd = scanStart + it.text.length
            it.styles.forEach { style ->
                when (style) {
                    is ImageStyle -> {
                        // Images use SPAN_INCLUSIVE_EXCLUSIVE, so if this text ends up in an
                        // editable buffer, text inserted at the start of the image range joins the
                        // span. All other styles use EXCLUSIVE_EXCLUSIVE and grow at neither end.
                        spannable.setSpan(
                            style.getSpan(),
                            scanStart,
                            scanEnd,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    else -> {
                        spannable.setSpan(
                            style.getSpan(),
                            scanStart,
                            scanEnd,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }

            }
            // The next segment starts where this one ended.
            scanStart = scanEnd
        }
        return spannable
    }

    /**
     * ClickableSpan only receives taps when the TextView uses LinkMovementMethod. This touches
     * only the view, not the segments, so it can be called at any point in the chain.
     */
    fun enableLinks(textView: TextView): TextStyleBuilder {
        textView.movementMethod = LinkMovementMethod.getInstance()
        return this
    }


    fun addImage(@DrawableRes resId: Int): TextStyleBuilder {
        // Every add* method writes to children[size - 1], so calling one before any appendText
        // throws IndexOutOfBoundsException.
        children[children.size - 1].styles.add(ImageStyle(resId))
        return this
    }

    fun addFontFamily(type: Typeface): TextStyleBuilder {
        children[children.size - 1].styles.add(FontFamilyStyle(type))
        return this
    }

    fun addClick(onClick: () -> Unit): TextStyleBuilder {
        children[children.size - 1].styles.add(ClickableStyle(onClick))
        return this
    }

    fun addSuperscript(): TextStyleBuilder {
        children[children.size - 1].styles.add(SuperscriptSpanStyle())
        return this
    }

    /**
     * 参数：色值
     */
    fun addColor(@ColorInt color: Int): TextStyleBuilder {
        children[children.size - 1].styles.add(ColorStyle(color))
        return this
    }

    /**
     * Resolves the color resource to a color value through getColor2 and then behaves like
     * addColor.
     */
    fun addColorRes(@ColorRes colorRes: Int): TextStyleBuilder {
        return addColor(getColor2(colorRes))
    }

    fun addTextSize(size: Int): TextStyleBuilder {
        children[children.size - 1].styles.add(TextSizeStyle(size))
        return this
    }

    fun addTextStyle(style: Int): TextStyleBuilder {
        children[children.size - 1].styles.add(TextStyleStyle(style))
        return this
    }

    fun addUnderline(): TextStyleBuilder {
        children[children.size - 1].styles.add(UnderLineStyle())
        return this
    }

}
