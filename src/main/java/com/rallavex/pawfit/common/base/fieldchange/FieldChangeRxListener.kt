/*
 * Extends the name-keyed dispatch with listeners that receive each event as a single-item RxJava
 * Observable. Types the base class does not handle reach notifyListener, which wraps the event in
 * PropertyChangeEventWrapper for init-style listeners and passes the raw event to plain ones.
 * Init-style registrations also emit once right away with a wrapper built from true, so those
 * listeners must handle that first emission as well as real changes.
 */
package com.rallavex.pawfit.common.base.fieldchange

import com.rallavex.pawfit.mvp.model.jsonbean.PropertyChangeEventWrapper
import io.reactivex.Observable
import java.beans.PropertyChangeEvent

class FieldChangeRxListener : FieldChangeListener(){

    /**
     * Init-style listeners are checked first, so one implementing both interfaces only gets
     * onRxChangeWithInit.
     */
    override fun notifyListener(evt: PropertyChangeEvent,listener: OnFieldChangeListener?) {
        if (listener is OnRxFieldChangeWithInitListener){
            listener.onRxChangeWithInit(Observable.just(PropertyChangeEventWrapper(evt)))
            return
        }
        if (listener is OnRxFieldChangeListener){
            listener.onRxChange(Observable.just(evt))
        }
    }

    fun addRxListener(fieldName: String,listener: OnRxFieldChangeListener){
        getListeners()[fieldName] = listener
    }

    fun addRxInitListener(fieldName: String,listener: OnRxFieldChangeWithInitListener){
        getListeners()[fieldName] = listener
        listener.onRxChangeWithInit(Observable.just(PropertyChangeEventWrapper(true)))
    }


    /**
     * One listener shared across several names must tell events apart by evt.propertyName.
     */
    fun addRxListeners(fieldNames: Array<String>,listener: OnRxFieldChangeListener){
        fieldNames.forEach { fieldName ->  
            getListeners()[fieldName] = listener
        }
    }

    fun addRxInitListeners(fieldNames: Array<String>,listener: OnRxFieldChangeWithInitListener){
        fieldNames.forEach { fieldName ->  
            getListeners()[fieldName] = listener
        }
        // The first emission fires once for the whole batch, not once per name, and is skipped for
        // an empty array.
        if (fieldNames.isNotEmpty()){
            listener.onRxChangeWithInit(Observable.just(PropertyChangeEventWrapper(true)))
        }
    }
}
