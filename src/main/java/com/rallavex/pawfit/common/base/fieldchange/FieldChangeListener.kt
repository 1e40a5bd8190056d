/*
 * Routes PropertyChangeEvents to one listener per property name, kept in a map keyed by that name.
 * propertyChange looks the name up and dispatches by listener type: value listeners get old and
 * new values, init listeners have onInit run again, and any other type falls through to
 * notifyListener for subclasses. Registering a name again replaces its previous listener.
 */
package com.rallavex.pawfit.common.base.fieldchange

import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener
import java.util.HashMap

open class FieldChangeListener: PropertyChangeListener {
    private val listeners = HashMap<String, OnFieldChangeListener>()

    // 供子类处理其它类型的监听器
    open fun notifyListener(evt: PropertyChangeEvent,listener: OnFieldChangeListener?){

    }
    fun clearListeners(){
        listeners.clear()
    }

    protected fun getListeners(): HashMap<String, OnFieldChangeListener> {
        return listeners
    }
    fun addInitListener(fieldName: String,listener: OnFieldChangeWithInitListener){
        listeners[fieldName] = listener
        // onInit runs once at registration, so the listener sets up its state before any change
        // event arrives.
        listener.onInit()
    }
    fun addValueListener(fieldName: String,listener: OnFireChangeWithValueListener){
        listeners[fieldName] = listener
    }
    fun removeListener(fieldName: String){
        listeners.remove(fieldName)
    }
    override fun propertyChange(evt: PropertyChangeEvent) {
        // Events for names with no registered listener are ignored.
        if (listeners.containsKey(evt.propertyName)){
            val listener = listeners[evt.propertyName]
            // Value listeners are checked first, so a listener implementing both interfaces only
            // ever gets onValueChanged.
            if (listener is OnFireChangeWithValueListener){
                listener.onValueChanged(evt.oldValue,evt.newValue)
                return
            }
            if (listener is OnFieldChangeWithInitListener){
                listener.onInit()
                return
            }
            notifyListener(evt,listener)
        }
    }


}
