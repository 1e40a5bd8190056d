/*
 * Single-method callback invoked through onShare, with no arguments or result.
 */
package com.rallavex.pawfit.mvp.ui.interfaces;

public interface OnShareCallback {
    void onShare();
}
