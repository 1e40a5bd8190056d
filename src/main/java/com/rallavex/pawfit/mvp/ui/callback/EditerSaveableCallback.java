/*
 * Getter and setter pair for one boolean flag marking whether saving is allowed.
 */
package com.rallavex.pawfit.mvp.ui.callback;

public interface EditerSaveableCallback {
    boolean isSaveable();

    void setSaveable(boolean saveable);
}
