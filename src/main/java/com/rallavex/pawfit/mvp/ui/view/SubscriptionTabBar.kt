/*
 * Shows a row of four subscription tabs, and only the highlight card of the selected tab is
 * visible. A tap on a label writes index, whose setter refreshes the cards, and then reports the
 * new index through onItemChange. isBind shows or hides the transfer label and card, and while it
 * is false the refresh leaves card 3 alone. For Spanish the gift code label is split over two
 * lines, and init applies the card tints once.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.LayoutSubscriptionTabBarBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.setCardBackgroundTint
import com.rallavex.pawfit.mvp.ui.translate.SpanishLanguage
import java.util.LinkedList

class SubscriptionTabBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IThemeView, IThemeExclude {
    /**
     * Key into tabMap. The initial 0 is stored without running the setter, so init calls
     * refreshTabVisibility itself.
     */
    var index = 0
        set(value) {
            field = value
            refreshTabVisibility()
        }

    /**
     * Shows or hides the transfer label and its card together, then refreshes so that once bound
     * the card follows index.
     */
    var isBind: Boolean = false
        set(value) {
            field = value
            binding.tvTransfer.isVisible = isBind
            binding.cardSelectedTransfer.isVisible = isBind
            refreshTabVisibility()
        }

    private val binding: LayoutSubscriptionTabBarBinding =
        LayoutSubscriptionTabBarBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The onItemChange property already generates a JVM setter with this signature, so this
     * function needs another JVM name; Java callers use putOnItemChange.
     */
    @JvmName("putOnItemChange")
    fun setOnItemChange(value: (Int) -> Unit) {
        onItemChange = value
    }

    var onItemChange: ((Int) -> Unit)? = null
    /**
     * Reads binding, so it must stay declared after binding; it is built before init runs.
     */
    val tabMap: Map<Int, CardView> = mapOf(
        0 to binding.cardSelectedBasic,
        1 to binding.cardSelectedPremium,
        2 to binding.cardSelectedGiftCode,
        3 to binding.cardSelectedTransfer,
    )

    init {
        // index is set before the callback, so the highlight is already updated when onItemChange
        // sees the value.
        binding.tvBasic.setOnMultiClickListener {
            index = 0
            onItemChange?.invoke(index)
        }
        binding.tvPremium.setOnMultiClickListener {
            index = 1
            onItemChange?.invoke(index)
        }
        binding.tvGiftCode.setOnMultiClickListener {
            index = 2
            onItemChange?.invoke(index)
        }
        binding.tvTransfer.setOnMultiClickListener {
            index = 3
            onItemChange?.invoke(index)
        }
        if (!isInEditMode && language is SpanishLanguage) {
            // Break the label onto two lines at its first space
            val text = getString2(R.string.gift_code).let { string ->
                val index = string.indexOf(" ")
                // Swaps only the character at the first space for a newline, so "ab cd ef" becomes
                // "ab" and "cd ef" on two lines; with no space, indexOf gives -1, no position
                // matches and the text stays unchanged.
                string.mapIndexed { i, c ->
                    if (index == i) {
                        return@mapIndexed "\n"
                    }
                    c
                }.joinToString("")
            }
            // Breadth-first search for the first TextView inside the gift code card
            var giftCodeTitle: TextView? = null
            val queue = LinkedList<ViewGroup>()
            queue.add(binding.cardSelectedGiftCode)
            // Checks children level by level, so a direct TextView child wins over deeper ones; if
            // the card holds none, the queue drains and only tvGiftCode gets the new text.
            search@ while (queue.isNotEmpty()) {
                val group = queue.pollFirst()
                for (i in 0 until group.childCount) {
                    val child = group.getChildAt(i)
                    if (child is TextView) {
                        giftCodeTitle = child
                        break@search
                    }
                    if (child is ViewGroup) {
                        queue.add(child)
                    }
                }
            }
            giftCodeTitle?.text = text
            binding.tvGiftCode.text = text
        }
        refreshTabVisibility()
        setDarkMode(true)
    }

    /**
     * Each card whose key differs from index becomes invisible and keeps its space. While unbound,
     * key 3 is skipped, so the transfer card keeps its last visibility. For index 1 unbound, cards
     * 0 and 2 are hidden and card 1 is shown.
     */
    private fun refreshTabVisibility() {
        tabMap.forEach { (k, v) ->
            if (!isBind && k == 3) {
                return@forEach
            }
            v.isInvisible = k != index
        }
    }

    /**
     * The four highlight cards share darkUtils' card colour, and cardVp gets one of two fixed
     * colours chosen by darkUtils.pickColor; the darkMode argument is not read.
     */
    override fun setDarkMode(darkMode: Boolean) {
        val color = darkUtils.getCardColor()
        binding.cardSelectedBasic.setCardBackgroundTint(color)
        binding.cardSelectedGiftCode.setCardBackgroundTint(color)
        binding.cardSelectedTransfer.setCardBackgroundTint(color)
        binding.cardSelectedPremium.setCardBackgroundTint(color)
        binding.cardVp.setCardBackgroundTint(
            darkUtils.pickColor(
                Color.parseColor("#F2F2F2"), Color.parseColor("#65625c")
            )
        )
    }
}
