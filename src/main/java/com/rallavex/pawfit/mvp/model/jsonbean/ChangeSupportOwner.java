/*
 * Wraps a java.beans PropertyChangeSupport bound to the given source bean, through which listeners
 * are added, removed and notified. The three fire methods pass straight to firePropertyChange,
 * which notifies no one when the old and new values are equal and non-null. For example, firing an
 * int change from 3 to 3 reaches no listener.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class ChangeSupportOwner {
    private final PropertyChangeSupport changeSupport;

    public ChangeSupportOwner(Object sourceBean) {
        this.changeSupport = new PropertyChangeSupport(sourceBean);
    }

    public void addListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }


    public void fireIntChange(String propertyName, int oldValue, int newValue) {
        changeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }

    public void fireObjectChange(String propertyName, Object oldValue, Object newValue) {
        changeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }

    public void fireBooleanChange(String propertyName, boolean oldValue, boolean newValue) {
        changeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }

    public void removeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }
}
