/*
 * Shows a fixed list of text items, writing each item into tv_text of the rv_item_bottom_dialog
 * row layout.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rallavex.pawfit.R

class RvBottomItemsAdapter(
    data: List<CharSequence>
) : BaseQuickAdapter<CharSequence, BaseViewHolder>(
    R.layout.rv_item_bottom_dialog,
    data
) {

    override fun convert(helper: BaseViewHolder, item: CharSequence) {
        helper.setText(R.id.tv_text, item)
    }
}
