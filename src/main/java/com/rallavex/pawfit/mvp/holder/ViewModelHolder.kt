/*
 * Groups live view models by class, each class mapping to a set, so adding one instance twice
 * stores it once.
 */
package com.rallavex.pawfit.mvp.holder

import androidx.lifecycle.ViewModel

class ViewModelHolder {

    private val viewModels = HashMap<Class<*>,HashSet<ViewModel>>()
    fun getViewModels(): HashMap<Class<*>, HashSet<ViewModel>> {
        return viewModels
    }

    fun <T:ViewModel> hasViewModel(clz:Class<T>):Boolean{
        return viewModels[clz]?.isNotEmpty() == true
    }
    fun <T:ViewModel> addViewModel(clz: Class<T>, viewModel: T){
        (viewModels[clz]?:HashSet()).apply {
            add(viewModel)
            viewModels[clz] = this
        }
    }

    fun <T:ViewModel> removeViewModel(clz: Class<T>, viewModel: T) {
        // An emptied set stays in the map, and hasViewModel then reports false for that class.
        val viewModelSet = viewModels[clz]?:return

        viewModelSet.remove(viewModel)
        viewModels[clz] = viewModelSet
    }

}
