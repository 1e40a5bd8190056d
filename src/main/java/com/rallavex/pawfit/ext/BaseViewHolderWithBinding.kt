/*
 * Builds a BaseViewHolder on a ViewBinding's root view and keeps the binding for typed view
 * access.
 */
package com.rallavex.pawfit.ext

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseViewHolder

open class BaseViewHolderWithBinding<VB: ViewBinding> constructor(val binding: VB): BaseViewHolder(binding.root)
