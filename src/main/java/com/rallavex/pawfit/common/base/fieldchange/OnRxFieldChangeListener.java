/*
 * Field-change listener whose single callback receives the changes as an RxJava Observable of
 * PropertyChangeEvent.
 */
package com.rallavex.pawfit.common.base.fieldchange;

import io.reactivex.Observable;

import java.beans.PropertyChangeEvent;

public interface OnRxFieldChangeListener extends OnFieldChangeListener{
    void onRxChange(Observable<PropertyChangeEvent> observable);
}
