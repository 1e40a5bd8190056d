/*
 * Field-change listener whose single callback, onRxChangeWithInit, receives an RxJava Observable
 * of PropertyChangeEventWrapper objects rather than bare PropertyChangeEvent values.
 */
package com.rallavex.pawfit.common.base.fieldchange;

import com.rallavex.pawfit.mvp.model.jsonbean.PropertyChangeEventWrapper;

import io.reactivex.Observable;

public interface OnRxFieldChangeWithInitListener extends OnFieldChangeListener{
    void onRxChangeWithInit(Observable<PropertyChangeEventWrapper> observable);
}
