/*
 * Shows a breed list with two row kinds keyed by item.type: 0 is a header with grouping text and 1
 * is a breed row with a check mark. The selected breed is tracked by its value string, and
 * updateSelected changes it and rebinds every row.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.model.jsonbean.BreedHeaderItem

class BreedsAdapter(
    private val checkable: Boolean = false,
    lastSelected: String
) :
    BaseMultiItemQuickAdapter<BreedHeaderItem, BaseViewHolder>(emptyList()) {

    /**
     * An empty string means nothing is selected, so no row shows the check mark.
     */
    private var selectedValue: String = lastSelected

    init {
        addItemType(0, R.layout.rv_item_breed_header)
        addItemType(1, R.layout.rv_item_breed_content)
    }

    override fun convert(helper: BaseViewHolder, item: BreedHeaderItem) {
        when (item.type) {
            0 -> {
                helper.getView<TextView>(R.id.tv_breed_header)?.run {
                    text = item.content
                    setTextColor(darkUtils.getPrimaryTextColor())
                }
                helper.getView<View>(R.id.rl_item_header)?.run {
                    // The light theme uses a fixed light grey, and the dark theme uses the app's
                    // black background color.
                    setBackgroundColor(
                        darkUtils.pickColor(
                            Color.parseColor("#E9E9E9"), getColor2(
                                R.color.colorBackgroundBlack
                            )
                        )
                    )
                }
            }

            1 -> {
                helper.getView<View>(R.id.iv_check)
                    ?.run {
                        // INVISIBLE rather than GONE keeps the check mark's space, so names stay
                        // aligned whether or not a row is selected.
                        visibility = if (selectedValue.isNotEmpty() && item.value == selectedValue) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                    }
                helper.getView<TextView>(R.id.tv_breed_name).run {
                    this?.setTextColor(darkUtils.getPrimaryTextColor())
                    this?.text = item.content
                }
                helper.getView<View>(R.id.cl_item_root)?.run {
                    background = darkUtils.getRippleBackground()
                }
                helper.getView<View>(R.id.v_dec_line)?.run {
                    setBackgroundColor(darkUtils.getDecLineColor())
                }
            }
        }
    }

    fun updateSelected(select: String) {
        selectedValue = select
        // The whole list is refreshed because the position of the previously checked row is not
        // tracked.
        notifyDataSetChanged()
    }
}
