/*
 * Three notifications tracking a pet bind: its start, success and failure.
 */
package com.rallavex.pawfit.mvp.ui.callback;

public interface PetBindCallback {
    void onBindStart();
    void onBindSuccess();
    void onBindFailed();
}
