/*
 * Declares a contract for objects that create view-wrapping holders and bind data to them by data
 * type and position.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.view.View
import android.view.ViewGroup

abstract class BaseDataHolder<V : BaseDataHolder.DataViewHolder> {

    abstract class DataViewHolder(
        protected val view: View
    ) {

    }


    abstract fun createViewHolder(parent: ViewGroup, viewType: Int)


    abstract fun bind(holder: V, dataType: Int, position: Int)
}
