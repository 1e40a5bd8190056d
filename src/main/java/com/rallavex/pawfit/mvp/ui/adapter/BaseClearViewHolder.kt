/*
 * Holds one optional cleanup callback per ViewHolder, which recycle() runs once and then clears,
 * so a second recycle() does nothing until a new callback is set. The static helpers add or remove
 * a callback in a HashSet owned by the caller and ignore null.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 可实现清理的ViewHolder
 */
abstract class BaseClearViewHolder(
    view: View
) : BaseViewHolder(view) {


    /**
     * 设置回收时的回调
     */
    var onRecycle: (() -> Unit)? = null

    /**
     * 执行当前回调，执行后清空
     */
    fun recycle() {
        onRecycle?.invoke()
        onRecycle = null
    }

    companion object {

        /**
         * 添加回收回调
         */
        @JvmStatic
        fun addRecycleCallback(onRecycleSets: HashSet<() -> Unit>, function: (() -> Unit)?) {
            function ?: return
            onRecycleSets.add(function)
        }

        /**
         * 移除回收回调
         * 移除前并没有执行回收当前回调
         */
        @JvmStatic
        fun removeRecycleCallback(onRecycleSets: HashSet<() -> Unit>, function: (() -> Unit)?) {
            function ?: return
            onRecycleSets.remove(function)
        }
    }
}
