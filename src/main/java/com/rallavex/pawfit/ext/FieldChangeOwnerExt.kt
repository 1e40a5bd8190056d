/*
 * Ties a PropertyChangeListener's registration to a LifecycleOwner: the listener is added at once,
 * and a lifecycle observer removes it when onDestroy arrives, then unregisters itself, so neither
 * the listener nor the observer is held past the owner's destruction.
 */
package com.rallavex.pawfit.ext

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.rallavex.pawfit.mvp.model.jsonbean.FieldChangeOwner
import java.beans.PropertyChangeListener

//给被监听者设置一个监听器，监听范围在目标组件的生命周期范围内。范围结束时，自动解除监听，防止监听泄漏导致内存泄漏
fun FieldChangeOwner.bindPropertyListener(lifecycleOwner: LifecycleOwner, listener: PropertyChangeListener){
    var field: FieldChangeOwner = this@bindPropertyListener
    //添加事件监听
    field.addPropertyChangeListener(listener)
    lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            //析构listener
            field.removePropertyChangeListener(listener)
            owner.lifecycle.removeObserver(this)
            super.onDestroy(owner)
        }
    })
}
