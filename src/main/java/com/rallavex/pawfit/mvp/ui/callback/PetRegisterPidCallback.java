/*
 * Notified with the long pid value whenever a pid is set.
 */
package com.rallavex.pawfit.mvp.ui.callback;

public interface PetRegisterPidCallback {
    void onPidSet(long pid);
}
