/*
 * Adapts a plain lambda to OnMultiItemClickListener, so a BaseQuickAdapter's item clicks reach the
 * lambda with the adapter, the clicked view and the position.
 */
package com.rallavex.pawfit.ext

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rallavex.pawfit.mvp.ui.view.OnMultiItemClickListener

/**
 * 通过 OnMultiItemClickListener 设置条目点击监听
 */
fun BaseQuickAdapter<*, *>.setMultiItemClickListener(listener: (BaseQuickAdapter<*, *>, View, Int) -> Unit) {
    // Calling this replaces any item click listener the adapter already had.
    setOnItemClickListener(object : OnMultiItemClickListener() {
        override fun onMultiItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            listener.invoke(adapter, view, position)
        }
    })
}
