/*
 * Shows a title above a wrapping row of search tag strings and reports which tag was tapped. items
 * reads or replaces the adapter's list, and the callback passed to setOnTextClickListener receives
 * the tapped string.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.rallavex.pawfit.databinding.ViewSearchMessageEmptyBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.setMultiItemClickListener
import com.rallavex.pawfit.mvp.ui.adapter.SeacrhMessageTagAdapter
import com.library.flowlayout.SpaceItemDecoration

@StabilityInferred(parameters = 0)
class SearchMessageEmptyView  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IThemeView {

    private var binding: ViewSearchMessageEmptyBinding
    private val tagAdapter = SeacrhMessageTagAdapter()
    private var onTextClickListener:((String)->Unit)? = null

    var items:List<String>
        get() = tagAdapter.data
        set(value) {
            tagAdapter.setNewData(value)
    }

    init {

        binding = ViewSearchMessageEmptyBinding.inflate(LayoutInflater.from(context),this,true)
        // Puts 5dp of space between tags, which the flexbox manager lays out in rows.
        binding.rvSearchTag.addItemDecoration(SpaceItemDecoration(dpToPxInView(5f)))
        binding.rvSearchTag.apply {
            layoutManager = FlexboxLayoutManager(this.context).apply {
                flexDirection = FlexDirection.ROW
            }
        }

        tagAdapter.bindToRecyclerView(binding.rvSearchTag)
        // The position indexes items, so the callback gets the tapped tag's text; taps do nothing
        // until a listener is set.
        tagAdapter.setMultiItemClickListener { _, _, position ->
            onTextClickListener?.invoke(items[position])
        }
    }

    /**
     * The title colour is refreshed in both modes, but the tags are rebound only when darkMode is
     * false.
     */
    override fun setDarkMode(darkMode: Boolean) {
        binding.tvSearchTitle.setTextColor(darkUtils.getPrimaryTextColor())
        if (!darkMode) {
            tagAdapter.notifyDataSetChanged()
        }
    }

    fun setOnTextClickListener(listener:(String) -> Unit){
        onTextClickListener = listener
    }
}
