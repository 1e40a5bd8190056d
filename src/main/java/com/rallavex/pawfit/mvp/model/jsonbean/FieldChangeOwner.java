/*
 * Contract for objects that let callers register and unregister java.beans PropertyChangeListener
 * instances.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import java.beans.PropertyChangeListener;

public interface FieldChangeOwner {

    void addPropertyChangeListener(PropertyChangeListener listener);

    void removePropertyChangeListener(PropertyChangeListener listener);

}
