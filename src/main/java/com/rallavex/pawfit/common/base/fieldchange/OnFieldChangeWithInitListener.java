/*
 * Field-change listener that adds a no-argument onInit callback to the marker interface.
 */
package com.rallavex.pawfit.common.base.fieldchange;

public interface OnFieldChangeWithInitListener extends OnFieldChangeListener{
    void onInit();
}
