/*
 * Single-method callback that reports a boolean outcome through onResult.
 */
package com.rallavex.pawfit.mvp.ui.callback;

public interface WifiSettingCallback {
    void onResult(boolean ok);
}
