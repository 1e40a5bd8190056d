/*
 * Attaches a ViewBinding to adapter view holders by wrapping it in a holder subclass, and reads it
 * back from that wrapper.
 */
package com.rallavex.pawfit.ext

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.rallavex.pawfit.mvp.ui.adapter.BaseClearViewHolder

@JvmName("bind")
fun <VB : ViewBinding> BaseViewHolder.bind(bind: (View) -> VB): BaseViewHolder {
    // Builds the binding from the holder's itemView and returns a new wrapper holder. The receiver
    // is unchanged, so callers must keep the returned holder.
    val binding = bind.invoke(itemView)
    return BaseViewHolderWithBinding(binding)
}

@JvmName("getBinding")
fun <VB : ViewBinding> BaseViewHolder.getViewBinding(): VB {
    // A holder not made by bind throws IllegalStateException. The cast to VB is unchecked, so a
    // wrong type argument fails only where the binding is used.
    return if (this is BaseViewHolderWithBinding<*>) {
        binding as VB
    } else {
        error("The binding could not be found.")
    }
}


@JvmName("bind")
fun <VB : ViewBinding> BaseClearViewHolder.bind(bind: (View) -> VB): BaseClearViewHolder {
    val binding = bind.invoke(itemView)
    return BaseClearViewHolderWithBinding(binding)
}
