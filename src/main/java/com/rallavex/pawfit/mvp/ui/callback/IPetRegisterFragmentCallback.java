/*
 * Navigation hooks letting a registration step move forward or back.
 */
package com.rallavex.pawfit.mvp.ui.callback;

public interface IPetRegisterFragmentCallback {
    void onStepNext();
    void onStepBack();
}
