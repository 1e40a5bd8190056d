/*
 * Builds a BaseClearViewHolder on a ViewBinding's root view and keeps the binding for typed view
 * access.
 */
package com.rallavex.pawfit.ext

import androidx.viewbinding.ViewBinding
import com.rallavex.pawfit.mvp.ui.adapter.BaseClearViewHolder

open class BaseClearViewHolderWithBinding<VB: ViewBinding> constructor(val binding: VB): BaseClearViewHolder(binding.root)
