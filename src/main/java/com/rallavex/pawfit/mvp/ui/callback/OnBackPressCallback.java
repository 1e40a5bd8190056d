/*
 * Back-press hook; the implementer answers each back press with a boolean result.
 */
package com.rallavex.pawfit.mvp.ui.callback;

public interface OnBackPressCallback {
    boolean onBackPressed();
}
